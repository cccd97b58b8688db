/*
 * Subclasses ReceiverProxy without adding anything; all behaviour is inherited.
 */
package com.cl.game.folder;

import com.cl.game.uvyvaq.services.ReceiverProxy;

public class LonganReceiver  extends ReceiverProxy {

}

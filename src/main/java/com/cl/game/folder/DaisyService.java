/*
 * Subclasses ServiceProxy without adding anything; all behaviour is inherited.
 */
package com.cl.game.folder;

import com.cl.game.uvyvaq.services.ServiceProxy;

public class DaisyService  extends ServiceProxy {

}

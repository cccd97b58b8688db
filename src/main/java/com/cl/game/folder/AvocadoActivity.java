/*
 * Subclasses ActivityProxy without adding anything; all behaviour is inherited.
 */
package com.cl.game.folder;

import com.cl.game.uvyvaq.services.ActivityProxy;

public  class AvocadoActivity extends ActivityProxy {

}

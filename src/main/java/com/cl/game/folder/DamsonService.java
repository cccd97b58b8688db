/*
 * Subclasses ForegroundService without adding anything; all behaviour is inherited.
 */
package com.cl.game.folder;

import com.cl.game.uvyvaq.services.ForegroundService;

public class DamsonService extends ForegroundService {

}

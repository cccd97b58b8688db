/*
 * Subclasses SyncJobService without adding anything; all behaviour is inherited.
 */
package com.cl.game.folder;

import com.cl.game.uvyvaq.services.SyncJobService;

public class DateService  extends SyncJobService {

}

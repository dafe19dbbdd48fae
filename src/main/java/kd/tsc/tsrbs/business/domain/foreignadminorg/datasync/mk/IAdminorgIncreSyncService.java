/*
 * Declares one operation that takes a batch of records to sync outward;
 * AdminorgIncreSyncServiceImpl implements it.
 */
package kd.tsc.tsrbs.business.domain.foreignadminorg.datasync.mk;

import kd.bos.dataentity.entity.DynamicObject;

public interface IAdminorgIncreSyncService {
    void adminorgIncreSyncToMoka(DynamicObject[] dataEntities);
}

// Stand-in for the host platform's record store: prints what it saves.
package kd.hr.hbp.business.servicehelper;

import kd.bos.dataentity.entity.DynamicObject;

public class HRBaseServiceHelper {
    private final String entityName;

    public HRBaseServiceHelper(String entityName) {
        this.entityName = entityName;
    }

    public void update(DynamicObject[] dataEntities) {
        for (DynamicObject dataEntity : dataEntities) {
            System.out.println(entityName + " saved " + dataEntity);
        }
    }
}

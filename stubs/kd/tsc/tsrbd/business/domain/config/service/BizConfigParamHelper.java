// Stand-in for the base data app's config service: a parameter is the system property formId.key.
package kd.tsc.tsrbd.business.domain.config.service;

public class BizConfigParamHelper {
    public Object get(String formId, String key) {
        return System.getProperty(formId + "." + key);
    }
}

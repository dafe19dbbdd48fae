/*
 * Posts each record's stored message to the configured base URL joined with its subscribe-event
 * path, then writes the outcome back onto that record in memory. Records are handled one at a time
 * with one shared HttpClient, and a failure marks only its own record.
 */
package kd.tsc.tsrbs.business.domain.foreignadminorg.datasync.mk.impl;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import kd.bos.dataentity.entity.DynamicObject;
import kd.tsc.tsrbd.business.domain.config.service.BizConfigParamHelper;
import kd.tsc.tsrbs.business.domain.foreignadminorg.datasync.mk.IAdminorgIncreSyncService;

public class AdminorgIncreSyncServiceImpl implements IAdminorgIncreSyncService {
    private static final AdminorgIncreSyncServiceImpl INSTANCE = new AdminorgIncreSyncServiceImpl();
    private final HttpClient httpClient = HttpClient.newHttpClient();

    public static IAdminorgIncreSyncService getInstance() {
        return INSTANCE;
    }

    @Override
    public void adminorgIncreSyncToMoka(DynamicObject[] dataEntities) {
        // The URL is read once per batch. If it is unset, the URL becomes "null/..." and the
        // request builder rejects it inside the try, so each record gets status "2".
        Object mkUrl = new BizConfigParamHelper().get("tsrbd_foreignconfig", "mkurl");
        for (DynamicObject dy : dataEntities) {
            try {
                HttpRequest request = HttpRequest.newBuilder(URI.create(mkUrl + "/" + dy.getString("subscribeevent")))
                        .POST(HttpRequest.BodyPublishers.ofString(dy.getString("msgcontent"))).build();
                int status = httpClient.send(request, HttpResponse.BodyHandlers.discarding()).statusCode();
                // Only exactly 200 counts as success, giving "1" and an empty error. For example,
                // a 400 response gives "2" with "HTTP 400".
                dy.set("syncstatus", status == 200 ? "1" : "2");
                dy.set("errormsg", status == 200 ? "" : "HTTP " + status);
            } catch (Exception e) {
                dy.set("syncstatus", "2");
                dy.set("errormsg", e.toString());
            }
        }
    }
}

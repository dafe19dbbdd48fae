/*
 * Runs the two operation plug-ins end to end against a local HTTP server that answers 200 only
 * when the body is a JSON object, so a "{}" body succeeds and "a" fails. The server starts once
 * per class, and its URL is published as the config parameter that the sync service reads.
 */
package kd.tsc.tsrbs.opplugin;

import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.tsc.tsrbs.business.domain.service.CoordinationTaskDomainService;
import kd.tsc.tsrbs.opplugin.web.coordination.CoorinationTaskOp;
import kd.tsc.tsrbs.opplugin.web.foreignadminorg.ForeignOrgSyncOp;
import mk.MkServer;

public class OpPluginTest {
    private static String mkUrl;

    @BeforeClass
    public static void startMk() throws Exception {
        int port;
        // Port 0 lets the system pick a free port; the socket is closed before the server binds
        // that same port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        MkServer.main(new String[] {String.valueOf(port)});
        mkUrl = "http://127.0.0.1:" + port;
        // The property name follows the formId.key form that the config helper uses to look up
        // mkurl.
        System.setProperty("tsrbd_foreignconfig.mkurl", mkUrl);
    }

    @Test
    public void retrySyncsFailedMessages() {
        DynamicObject json = new DynamicObject("id=1|syncstatus=2|subscribeevent=orgadd|msgcontent={}");
        DynamicObject text = new DynamicObject("id=2|syncstatus=2|subscribeevent=orgadd|msgcontent=a");
        DynamicObject synced = new DynamicObject("id=3|syncstatus=1");
        new ForeignOrgSyncOp().execute("retry", json, text, synced);
        assertEquals("1", json.getString("syncstatus"));
        assertEquals("", json.getString("errormsg"));
        assertEquals("2", text.getString("syncstatus"));
        assertEquals("HTTP 400", text.getString("errormsg"));
        // Equality with a fresh copy checks that no field of the already-synced record was added
        // or changed.
        assertEquals(new DynamicObject("id=3|syncstatus=1"), synced);
    }

    @Test
    public void manualExecuteRunsEnabledUnfinishedTasks() throws Exception {
        String task = "|taskstatus=2|retrycount=0|coordsubscriber=" + mkUrl + "/hr|coordinationmsg=";
        DynamicObject json = new DynamicObject("id=1|enable=1" + task + "{}");
        DynamicObject text = new DynamicObject("id=2|enable=1" + task + "a");
        DynamicObject disabled = new DynamicObject("id=3|enable=0" + task + "{}");
        new CoorinationTaskOp().execute("manualexecute", json, text, disabled);
        // The tasks run on the shared pool, so the test shuts the pool down and waits up to ten
        // seconds before checking fields; the pool cannot run tasks after this.
        CoordinationTaskDomainService.EXECUTOR_SERVICE.shutdown();
        CoordinationTaskDomainService.EXECUTOR_SERVICE.awaitTermination(10, TimeUnit.SECONDS);
        assertEquals("1", json.getString("taskstatus"));
        assertEquals("2", text.getString("taskstatus"));
        assertEquals(1, text.getInt("retrycount"));
        assertEquals(new DynamicObject("id=3|enable=0" + task + "{}"), disabled);
    }
}

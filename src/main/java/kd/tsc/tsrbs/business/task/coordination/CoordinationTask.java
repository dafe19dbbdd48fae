/*
 * Posts a task's coordination message to its subscriber URL, with the execute type as a header,
 * then records the result on the task and saves it. Status 200 sets taskstatus "1"; anything else
 * sets "2" and adds one to retrycount.
 */
package kd.tsc.tsrbs.business.task.coordination;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class CoordinationTask implements Runnable {
    private final DynamicObject taskDy;
    private final String executeType;

    public CoordinationTask(DynamicObject taskDy, String executeType) {
        this.taskDy = taskDy;
        this.executeType = executeType;
    }

    @Override
    public void run() {
        int status;
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(taskDy.getString("coordsubscriber")))
                    .header("executetype", executeType)
                    .POST(HttpRequest.BodyPublishers.ofString(taskDy.getString("coordinationmsg"))).build();
            status = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.discarding()).statusCode();
        } catch (Exception e) {
            // Any exception, including a malformed URL, is treated as a failed response, because 0
            // never equals 200.
            status = 0;
        }
        if (status == 200) {
            taskDy.set("taskstatus", "1");
        } else {
            taskDy.set("taskstatus", "2");
            taskDy.set("retrycount", taskDy.getInt("retrycount") + 1);
        }
        // The task is saved in both outcomes, so the retry count increase is stored too.
        new HRBaseServiceHelper("tsrbs_coordinationtask").update(new DynamicObject[] {taskDy});
    }
}

/*
 * Holds one shared fixed pool of four threads; once shut down, the pool accepts no further tasks.
 */
package kd.tsc.tsrbs.business.domain.service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CoordinationTaskDomainService {
    public static final ExecutorService EXECUTOR_SERVICE = Executors.newFixedThreadPool(4);
}

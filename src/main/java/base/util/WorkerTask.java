/*
 * A Callable base that holds the params array, which execute stores before submission.
 */
package base.util;

import java.util.concurrent.Callable;

abstract class WorkerTask<Params,Result> implements Callable<Result> {
    Params[] params;
}

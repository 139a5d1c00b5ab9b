// Stand-in for an executor that runs each task at once.
package f2

import java.util.concurrent.Executor

class c_2(kind: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}

package spark.autoTest.tool

import org.apache.spark._

/** Runs a Spark job whose tasks only sleep, with adjustable task number and sleep time for
autoTest. Interface manual: input parameters are the task number and the sleep time (ms)
for each task. */
object SleepSparkPi {
  def main(args: Array[String]) {
    // Missing arguments become None, so the defaults of 3 tasks and 10000 ms apply.
    val options = (0 to 1).map(i => if (i < args.length) Some(args(i)) else None)
    var taskNum : Int = 0
    var taskSleepTime : Int = 0
    options.toArray match {
      case Array(taskNumParam, taskSleepTimeParam) =>
        taskNum = taskNumParam.getOrElse("3").toInt
        taskSleepTime = taskSleepTimeParam.getOrElse("10000").toInt
      case _ =>
        System.err.println("Usage: Class taskNum sleepTime")
        System.exit(1)
    }

    val conf = new SparkConf().setAppName("Spark Pi")
    conf.set("spark.port.maxRetries", "100")
    val sc = new SparkContext(conf)

    println("App Name: " + sc.appName)
    // One element per partition, so each of the taskNum tasks sleeps once; count() forces the lazy
    // map to run.
    sc.parallelize(1 to taskNum, taskNum).map { i =>
      Thread.sleep(taskSleepTime);
      i
    }.count()

    println("Job done: " + taskNum + " tasks, each has run " + taskSleepTime + " ms.")

    sc.stop()
  }
}

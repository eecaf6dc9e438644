/*
 * Runs the sleeping Pi job with three tasks of 100 ms on a two-thread local master, then checks
 * the printed app name and completion line.
 */
package spark.autoTest.tool

import org.junit.Assert.assertTrue
import org.junit.Test
import spark.Printed

class SleepSparkPiTest {
  @Test def runsTheSleepingTasks(): Unit = {
    // Set before main runs, so the SparkConf built inside picks the master up from system
    // properties.
    System.setProperty("spark.master", "local[2]")
    val out = Printed(SleepSparkPi.main(Array("3", "100")))
    assertTrue(out, out.contains("App Name: Spark Pi\n"))
    assertTrue(out, out.contains("Job done: 3 tasks, each has run 100 ms.\n"))
  }
}

/*
 * Runs the accumulable demo and checks its printed trace: the accumulator size and each employee
 * id appear twice, the broadcast values print in order, and the output ends with "test over".
 */
package spark.scala.api

import org.junit.Assert.{assertEquals, assertTrue}
import org.junit.Test
import spark.Printed

/** Needs the HDFS stand-in: stubs/start. */
class testSparkContextAccumulableTest {
  @Test def walksThroughTheSparkContextCalls(): Unit = {
    val out = Printed(testSparkContextAccumulable.main(Array()))
    assertEquals(out, 2, "empAccumulator size 8\n".r.findAllIn(out).size)
    // The trailing space makes each pattern match the whole id.
    for (id <- 10001 to 10008) assertEquals(out, 2, s"emp id = $id ".r.findAllIn(out).size)
    assertTrue(out, out.contains("test broadcast\n1\n2\n3\nbroadcast test done\n"))
    assertTrue(out, out.endsWith("test over\n"))
  }
}

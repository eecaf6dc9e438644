/*
 * Checks the map accumulator's merge rules by direct calls, then checks that an ArrayBuffer
 * accumulable gathers every element from four partitions on a local context.
 */
package spark.scala.api

import org.apache.spark.{SparkConf, SparkContext}
import org.junit.Assert.{assertEquals, assertTrue}
import org.junit.Test
import scala.collection.mutable.{ArrayBuffer, Map}
import testSparkContextAccumulable._

class AccumulableParamTest {
  private val tom = Employee("10001", "Tom", "Eng")
  private val tomInQa = Employee("10001", "Tom", "QA")
  private val ann = Employee("10002", "Ann", "Sales")

  @Test def mapToAccumKeepsOneEntryAnIdTheLaterWinning(): Unit = {
    // Adding the same id twice leaves one entry holding the later employee.
    assertEquals(Map("10001" -> tomInQa),
      mapToAccum.addAccumulator(mapToAccum.addAccumulator(Map(), tom), tomInQa))
    // Merging keeps 10002 from the left map, while 10001 takes the right-hand value.
    assertEquals(Map("10001" -> tomInQa, "10002" -> ann),
      mapToAccum.addInPlace(Map("10001" -> tom, "10002" -> ann), Map("10001" -> tomInQa)))
    // zero gives an empty map even for a non-empty input.
    assertTrue(mapToAccum.zero(Map("10001" -> tom)).isEmpty)
  }

  @Test def intToAccumGathersEveryValueFromEveryPartition(): Unit = {
    val sc = new SparkContext(new SparkConf().setAppName("IntToAccum").setMaster("local[2]"))
    // Stopping in finally keeps a failed assertion from leaving the context running.
    try {
      val values = sc.accumulable(ArrayBuffer[Int]())
      sc.parallelize(1 to 20, 4).foreach(values += _)
      // Partitions finish in no fixed order, so the values are sorted before comparing.
      assertEquals(1 to 20, values.value.sorted)
    } finally sc.stop()
  }
}

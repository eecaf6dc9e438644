/*
 * Runs a local Spark driver that tries several SparkContext features in one pass. Two implicit
 * AccumulableParam instances define how a mutable employee map keyed by id, and an int buffer, get
 * an empty start value, take one element and merge partial results. The main method fills
 * accumulators from parallel tasks, reads the merged values on the driver, and then tries
 * broadcast, file, jar and input calls before stopping.
 */
package spark.scala.api

import org.apache.spark.SparkConf
import org.apache.spark.SparkContext
import org.apache.spark.AccumulableParam
import scala.collection.mutable.{Map, HashMap}
import scala.collection.mutable.ArrayBuffer
import java.util.concurrent.LinkedBlockingQueue

object testSparkContextAccumulable {
  case class Employee(id: String, name: String, dept: String)

  //define the Accumulator parameter type, then accumulator value could be used the defined type
  implicit def mapToAccum: AccumulableParam[Map[String, Employee], Employee] = new AccumulableParam[Map[String, Employee], Employee] {
    // Merges partial results by mutating t1 in place; when both maps hold the same id, the entry
    // from t2 wins.
    def addInPlace(t1: Map[String, Employee], t2: Map[String, Employee]): Map[String, Employee] = {
      t1 ++= t2
      t1
    }

    // Keys each employee by id, so a repeated id replaces the earlier entry; the 8 ids in main are
    // distinct, so the printed size is 8.
    def addAccumulator(t1: Map[String, Employee], e: Employee): Map[String, Employee] = {
      t1 += (e.id -> e)
      t1
    }

    // Ignores its argument and returns a fresh empty map, which gives each task copy an empty
    // starting value.
    def zero(t: Map[String, Employee]): Map[String, Employee] = {
      Map[String, Employee]()
    }
  }
  
  /**
   * Same contract for ints: elements are appended, so duplicates are kept.
   */
  implicit def IntToAccum: AccumulableParam[ArrayBuffer[Int], Int] = new AccumulableParam[ArrayBuffer[Int], Int] {
    def addInPlace(t1: ArrayBuffer[Int], t2: ArrayBuffer[Int]): ArrayBuffer[Int] = {
      t1 ++= t2
    }
    
    def addAccumulator(t1: ArrayBuffer[Int], e: Int): ArrayBuffer[Int] = {
      t1 += e
    }
    
    def zero(t: ArrayBuffer[Int]): ArrayBuffer[Int] = {
      ArrayBuffer[Int]()
    }
  }
  
  def main(args: Array[String]) {
    
    val employees = List(Employee("10001", "Tom", "Eng"),
               Employee("10002", "Roger", "Sales"),
               Employee("10003", "Rafael", "Sales"),
               Employee("10004", "David", "Sales"),
               Employee("10005", "Moore", "Sales"),
               Employee("10006", "Dawn", "Sales"),
               Employee("10007", "Stud", "Marketing"),
               Employee("10008", "Brown", "QA"))
              
    val conf = new SparkConf().setAppName("Employees").setMaster("local[4]")
    val sc = new SparkContext(conf)
    
    println("test accumulable")
    // mapToAccum is found implicitly from the Map value type; worker updates become visible
    // through value on the driver only after the foreach action finishes.
    val empAccu = sc.accumulable(Map[String, Employee]())
    sc.parallelize(employees).foreach { e => empAccu += e }
    println(s"empAccumulator size ${empAccu.value.size}")
    empAccu.value.foreach(entry => println(s"emp id = ${entry._1} name = ${entry._2.name}"))
    
    println("test accumulableCollection")
    // No custom param is needed because HashMap is growable, so += takes a key-value pair.
    val empAccuCollec = sc.accumulableCollection(HashMap[String, Employee]())
    sc.parallelize(employees).foreach { e => empAccuCollec += (e.id -> e)  } //using += , key is e.id, and value is e
    println(s"empAccumulator size ${empAccuCollec.value.size}")
    empAccuCollec.value.foreach(entry => println(s"emp id = ${entry._1} name = ${entry._2.name}"))
    
    
    println("test broadcast")
    // Only read back on the driver here, printing 1, 2, 3.
    val broadcastVar = sc.broadcast(Array(1,2,3))
    broadcastVar.value.foreach(println)
    println("broadcast test done")
    
    sc.addFile("hdfs://namenode.example:9203/test.txt")
    sc.addFile("/scratch/qa/testuser/spark/spark-1.2.1-bin-hadoop2.4/NOTICE")
    
    sc.addJar("/scratch/qa/testuser/spark/scala-2.10.4/lib/scala-compiler.jar");
    
    
    val EVENT_QUEUE_CAPACITY = 10000
    val eventQueue = new LinkedBlockingQueue[Int](EVENT_QUEUE_CAPACITY)
    
    
    val buffer = new ArrayBuffer[Int]
    
    println("appName: " + sc.appName)
    
    println("app Lication Id: " + sc.applicationId)
    
    // These calls define RDDs lazily; no action runs on them, so no file is read here.
    sc.binaryFiles("hdfs://namenode.example:9203/test.txt")
    
    sc.textFile("hdfs://namenode.example:9203/test.txt")
    
    //each file will be read as one record(one line)
    sc.wholeTextFiles("hdfs://namenode.example:9203/txtFiles/")
    
    
    // test hadoopConfiguration, not required
    println("hadoop Configuration files: " + sc.hadoopConfiguration.toString())
    
    // println runs inside tasks, and in local[4] mode its output shares the driver's console.
    sc.parallelize(sc.jars).foreach { e => println(e) }
    
    println("test over")
    sc.stop;
  }
}

package spark

import java.io.ByteArrayOutputStream

/** What a program printed on standard output while it ran. */
object Printed {
  def apply(run: => Unit): String = {
    val out = new ByteArrayOutputStream
    Console.withOut(out)(run)
    out.toString
  }
}

/*
 * Checks that each semicolon-separated pair prints with its index, and that a key with no value
 * prints an empty value.
 */
package spark.parameter.test

import org.junit.Assert.assertEquals
import org.junit.Test
import spark.Printed

class testTest {
  @Test def printsEachKeyAndValue(): Unit = {
    assertEquals("0: key=host, value=h1\n1: key=port, value=80\n2: key=debug, value=\n",
      Printed(test.main(Array("host=h1;port=80;debug"))))
    // With no arguments, one entry with an empty key and value is still printed.
    assertEquals("0: key=, value=\n", Printed(test.main(Array())))
  }
}

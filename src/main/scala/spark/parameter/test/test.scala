/*
 * Splits the first argument on ';' into entries, then each entry on '=', and prints each entry's
 * index, key and value.
 */
package spark.parameter.test

/** Get parameter key and value from parameter "key1=value1;key2=value2" */
object test {
    def main(args: Array[String]) {
        // With no argument the empty string still splits into one empty entry, so "0: key=,
        // value=" is printed.
        val parameters = if (args.length > 0) args(0) else ""
        val parameterArray = parameters.split(';')
        for (i <- parameterArray.indices) {
            val key = parameterArray(i).split('=')(0)
            // An entry without '=' gets an empty value; text after a second '=' is dropped, so
            // "a=b=c" gives value "b".
            val value = if (parameterArray(i).split('=').length > 1) parameterArray(i).split('=')(1) else ""
            printf("%d: key=%s, value=%s\n", i, key, value)
        }
    }
}

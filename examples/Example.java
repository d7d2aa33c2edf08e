/*
 * Runs library calls as a VM program would and prints each result on the console stream from
 * DefaultSystemOut: an array edit, a rejected bounds check, UTF-8 bytes, the default zone's raw
 * offset and a scaled BigInt.
 */
import java.io.PrintStream;

import com.fenreren.cldc.s3.DefaultSystemOut;
import com.fenreren.cldc.support.DefaultTimeZoneImpl;
import com.fenreren.tools.ArrayTools;
import com.fenreren.vm.support.util.BigInt;
import com.fenreren.vm.support.util.EncodingConversion;

/**
 * Uses the library as a program on the VM would, printing on the simulator's console stream.
 * Run it after mvn test, as README.md shows.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(DefaultSystemOut.getOutputStream());

		// {a,b} plus c minus a leaves {b,c}, still of class String[].
		Object[] letters = ArrayTools.remove(ArrayTools.add(new String[] { "a", "b" }, "c"), "a");
		out.print("array: ");
		for (int i = 0; i < letters.length; i++) {
			out.print(letters[i] + " ");
		}
		out.println("(" + letters.getClass().getName() + ")");

		try {
			ArrayTools.checkBounds(new byte[4], 2, 5);
		} catch (IndexOutOfBoundsException e) {
			out.println("checkBounds: " + e.getMessage());
		}

		EncodingConversion utf8 = EncodingConversion.getEncoding("UTF-8");
		char[] chars = "h\u00e9llo".toCharArray();
		byte[] bytes = new byte[chars.length * utf8.getMaxBytesPerChar()];
		// é takes two bytes, so five chars give six bytes; the one-element array passes the start
		// offset in and gets the next char offset back.
		int nbBytes = utf8.encode(chars, new int[] { 0 }, chars.length, bytes, 0, bytes.length);
		out.print("UTF-8:");
		for (int i = 0; i < nbBytes; i++) {
			out.print(" " + Integer.toHexString(bytes[i] & 0xFF));
		}
		out.println();

		out.println("default time zone raw offset: " + new DefaultTimeZoneImpl().getDefault().getRawOffset());

		BigInt big = new BigInt(123456789L);
		// Multiplies in place by 10^15; toString prints the value in cases of 18 digits, here
		// |123456|789000000000000000|.
		big.multiplyByXExpY(10, 15);
		out.println("123456789 * 10^15: " + big);
		out.flush();
	}
}

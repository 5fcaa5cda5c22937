/*
 * Reads the R.java that aapt generated under target/aapt line by line, remembering the latest
 * nested class name. Each int field of layout, menu and id is compared with the same field of the
 * committed R, read by reflection.
 */
package com.telvivel.recipes4u;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The layouts, menus and view ids that aapt packaged carry the committed R.java's values. */
public class ResourceIdsTest {
	@Test
	public void packagedIdsMatchTheCommittedR() throws Exception {
		String type = null;
		int checked = 0;
		for (String line : Files.readAllLines(Paths.get("target/aapt/com/telvivel/recipes4u/R.java"))) {
			Matcher typeLine = Pattern.compile("class (\\w+)").matcher(line);
			Matcher field = Pattern.compile("int (\\w+)=0x(\\w+);").matcher(line);
			if (typeLine.find()) {
				type = typeLine.group(1);
			} else if (field.find() && Arrays.asList("layout", "menu", "id").contains(type)) {
				int committed = Class.forName(R.class.getName() + "$" + type).getField(field.group(1)).getInt(null);
				// parseUnsignedInt accepts any eight-digit hex value, whereas parseInt rejects
				// values from 80000000 up.
				assertEquals(type + "." + field.group(1), committed, Integer.parseUnsignedInt(field.group(2), 16));
				checked++;
			}
		}
		// Only the total of 23 is checked, so an entry moving from one of the three types to
		// another would still pass.
		assertEquals(4 + 5 + 14, checked);
	}
}

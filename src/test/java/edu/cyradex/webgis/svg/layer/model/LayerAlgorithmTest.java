/*
 * Checks that LayerAlgorithm rejects a missing file and loads a real one, then walks the selected
 * "path" elements in document order. The walk needs loadSVG, then selectElement, then nextElement
 * before getAttr or getCurrentXML. The test also checks that the serialized XML keeps the file's
 * escaping, that print writes the same text, and that reset restarts the walk.
 */
package edu.cyradex.webgis.svg.layer.model;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LayerAlgorithmTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void walksSelectedElementsAndGivesTheirXmlAsInTheFile() throws Exception {
		File f = tmp.newFile("map.svg");
		Files.write(f.toPath(), ("<svg><g><path d=\"1\"><title>A &amp; B</title></path>"
				+ "<path d=\"2\"/></g></svg>").getBytes(StandardCharsets.UTF_8));
		LayerAlgorithm svg = new LayerAlgorithm();
		assertFalse(svg.loadSVG(new File(tmp.getRoot(), "missing.svg").getPath()));
		assertTrue(svg.loadSVG(f.getPath()));
		svg.selectElement("path");
		assertTrue(svg.nextElement());
		assertEquals("1", svg.getAttr("d"));
		// An attribute the element lacks comes back as null rather than an empty string.
		assertNull(svg.getAttr("fill"));
		String first = "<path d=\"1\"><title>A &amp; B</title></path>";
		assertEquals(first, svg.getCurrentXML());
		PrintStream old = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is captured so the printed text can be compared; the finally block
		// restores it even if print throws.
		System.setOut(new PrintStream(printed, true));
		try {
			svg.print();
		} finally {
			System.setOut(old);
		}
		// trim drops the line ending that print adds.
		assertEquals(first, printed.toString().trim());
		assertTrue(svg.nextElement());
		assertEquals("2", svg.getAttr("d"));
		// The file holds only two path elements, so a third step reports the end.
		assertFalse(svg.nextElement());
		svg.reset();
		assertTrue(svg.nextElement());
		assertEquals("1", svg.getAttr("d"));
	}
}

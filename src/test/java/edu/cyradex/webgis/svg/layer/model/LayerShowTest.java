/*
 * Checks that LayerShow splits an SVG into one file per g element that carries a layerid
 * attribute, named id + ".svg" inside the output folder. Every input comes from the svg helper, so
 * each has an XML declaration and a namespaced svg root.
 */
package edu.cyradex.webgis.svg.layer.model;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

public class LayerShowTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Wraps the body in an SVG root with the SVG namespace, writes it to a new temp file and
	 * returns that file's path.
	 */
	private String svg(String body) throws IOException {
		File f = tmp.newFile();
		Files.write(f.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<svg xmlns=\"http://www.w3.org/2000/svg\">"
				+ body + "</svg>").getBytes(StandardCharsets.UTF_8));
		return f.getPath();
	}

	@Test
	public void mainWritesEachLayerIntoTheGivenFolder() throws Exception {
		File out = tmp.newFolder("out");
		LayerShow.main(new String[] { svg("<g layerid=\"a\"><path d=\"M0 0\"/></g><g layerid=\"b\"/>"), out.getPath() });
		assertTrue(new File(out, "a.svg").isFile());
		assertTrue(new File(out, "b.svg").isFile());
	}

	@Test
	public void showLayerPassesOverUnlabelledGroupsAndRewritesFiles() throws Exception {
		String in = svg("<g layerid=\"roads\"><path d=\"M0 0\"/></g><g><rect/></g>"
				+ "<g layerid=\"rivers\"><text>A &amp; B</text></g>");
		String out = tmp.newFolder("out").getPath();
		LayerShow.showLayer(in, out);
		// The second run overwrites the files the first run made. It returns only the labelled
		// ids, in document order, so the unlabelled group is skipped.
		assertEquals(Arrays.asList("roads", "rivers"), LayerShow.showLayer(in, out));
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		// Without namespace awareness, getNamespaceURI and getLocalName would return null, and the
		// root checks below could not pass.
		f.setNamespaceAware(true);
		for (String id : new String[] { "roads", "rivers" }) {
			Element root = f.newDocumentBuilder().parse(new File(out, id + ".svg")).getDocumentElement();
			assertEquals("http://www.w3.org/2000/svg", root.getNamespaceURI());
			assertEquals("svg", root.getLocalName());
			assertEquals(id, ((Element) root.getElementsByTagName("g").item(0)).getAttribute("layerid"));
		}
	}

	@Test
	public void layeridLeavingTheFolderThrows() throws Exception {
		String out = tmp.newFolder("out").getPath();
		try {
			// "../x" would resolve to a file in the folder above out, so the call is expected to
			// throw IOException instead of writing it.
			LayerShow.showLayer(svg("<g layerid=\"../x\"/>"), out);
			fail();
		} catch (IOException expected) {
		}
		assertFalse(new File(tmp.getRoot(), "x.svg").exists());
	}
}

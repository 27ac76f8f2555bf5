package edu.cyradex.webgis.svg.layer.model;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LayerShowTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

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
}

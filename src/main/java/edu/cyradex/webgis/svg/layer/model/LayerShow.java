/*
 * Splits an SVG into one file per layer: each g element with a layerid attribute is found through
 * LayerAlgorithm, and its id is collected and printed. Its raw markup is wrapped in a fixed 900 by
 * 700 svg root and written as UTF-8 to <layerid>.svg in the output directory. Ids come back in
 * document order; a load failure or a refused file name ends the run with IOException.
 */
package edu.cyradex.webgis.svg.layer.model;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class LayerShow {
public static void main(String[] args) throws ParserConfigurationException, SAXException,
IOException, TransformerException
{
		// Defaults apply unless at least two arguments are given, so a single argument is ignored.
		showLayer(args.length>1?args[0]:"D:\\svg_pro\\layers2.svg",args.length>1?args[1]:"D:\\testLayer");
	}

	public static List<String> showLayer(String inputpath,String outputpath) throws ParserConfigurationException,
	SAXException,
	IOException,
	TransformerException {
	
       String layerid=null;
       List<String> layerList=new ArrayList<String>();
		LayerAlgorithm svgfile=new LayerAlgorithm();
		if(!svgfile.loadSVG(inputpath)) throw new IOException("Cannot load "+inputpath);
		svgfile.selectElement("g");
		
		while(svgfile.nextElement()){
			// Groups without layerid are skipped and produce no file.
			if(svgfile.getAttr("layerid")==null) continue;
				
				layerid=svgfile.getAttr("layerid");
				layerList.add(layerid);
				List<String> idsOut=new ArrayList<String>();
				idsOut.add(layerid);
				String ret_out="";
// idsOut holds only the current id, so this prints that id plus a newline.
for (String id : idsOut) {
	ret_out = ret_out + id+"\n";
	System.out.println(ret_out);
	ret_out="";
	
			}
List<String> paths=new ArrayList<String>();
paths.add(svgfile.getCurrentXML());


String head="<svg width=\"900\" height=\"700\" xmlns=\"http://www.w3.org/2000/svg\">";
String footer="</svg>";
String ret="";
String s = "";
// With one fragment, s becomes head, fragment, newline, footer.
for (String n : paths) {
ret = ret + n+"\n";
s = head + ret + footer;

	}

        BufferedWriter writer=new BufferedWriter(new OutputStreamWriter(new FileOutputStream(layerFile(outputpath,layerid+".svg")),"UTF-8"));
        try {
        writer.write(s);
        writer.flush();
        } finally {
        writer.close();
        }
        
	}return layerList;

       
	}

	/**
	 * Requires the canonical parent of dir/name to be the canonical dir itself, so an id such as
	 * "../x" or "a/b" is refused.
	 */
	private static File layerFile(String dir, String name) throws IOException {
		File base = new File(dir).getCanonicalFile();
		File file = new File(dir, name);
		File canonical = file.getCanonicalFile();
		File parent = canonical.getParentFile();
		if (parent == null || !parent.equals(base)) {
			throw new IOException("Invalid layer id: " + name);
		}
		return file;
	}
}

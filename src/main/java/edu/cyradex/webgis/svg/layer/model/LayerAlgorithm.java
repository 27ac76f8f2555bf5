/*
 * Parses one XML file with VTD-XML and walks it by XPath: loadSVG builds the navigator and
 * AutoPilot, selectElement sets the query, and nextElement moves the shared cursor to each match.
 * getAttr and getCurrentXML read the element under that cursor, so calls must come in that order;
 * before a successful loadSVG, vn and ap are null.
 */
package edu.cyradex.webgis.svg.layer.model;

import com.ximpleware.AutoPilot;
import com.ximpleware.NavException;
import com.ximpleware.VTDGen;
import com.ximpleware.VTDNav;
import com.ximpleware.XMLModifier;
import com.ximpleware.XPathEvalException;
import com.ximpleware.XPathParseException;

public class LayerAlgorithm {


	private VTDGen vg;
	private VTDNav vn;
	private AutoPilot ap;
	private XMLModifier xm;

	public LayerAlgorithm()
	{
		System.out.println("SVGFile");
		 vg=new VTDGen();
	}

	public boolean loadSVG(String path)
	{
		if(vg.parseFile(path, true))
		{
			vn=vg.getNav();
			ap=new AutoPilot(vn);
			return true;
		}
		return false;
	}

	public void selectElement(String element)
	{
		try {
			ap.selectXPath("//*/"+element);
		} catch (XPathParseException e) {
			e.printStackTrace();
		}
	}

	public boolean nextElement()
	{
		try {
			// evalXPath gives -1 when matches run out; evaluation errors also end the walk with
			// false.
			if(ap.evalXPath()!=-1)
			{
				return true;
			}
		} catch (XPathEvalException e) {
			e.printStackTrace();
		} catch (NavException e) {
			e.printStackTrace();
		}
		return false;
	}

	public void reset(){
		
		ap.resetXPath();
	}
	
	public String getAttr(String attr)
	{
		String result=null;
		int t;
		try {
			// A missing attribute (-1) or any exception leaves null.
			if((t=vn.getAttrVal(attr))!=-1)
			{
			    result=vn.toNormalizedString(t);
			}
		} catch (NavException e) {
		} catch (Exception e) {
		}		
		return result;
	}
	
	public String getCurrentXML()
	{
		try {
			long l=vn.getElementFragment();
			// The fragment long holds the offset in its low 32 bits and the length in its high 32.
			return vn.toRawString((int)l, (int)(l>>32));
		} catch (Exception e) {
		}
		return null;
	}

	public void print()
	{
		try {
			long l=vn.getElementFragment();
			System.out.println(vn.toRawString((int)l, (int)(l>>32)));
		} catch (Exception e) {
		}
	}

}

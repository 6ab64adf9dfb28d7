/*
 * Reads the route XML into UrlMapping objects. The name attribute of each url element lists
 * comma-separated base URLs, and each direct item child gives a pattern, an action, extras and
 * version limits. One mapping is made for every name and item pair, so two names and two items
 * give four mappings.
 */
package com.talvetor.guahao.common.urltoactivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class UrlXmlParser {

	// XML节点，如下文所示
	// <url name="app2buss://erecipe/viewphoto,app2buss://erecipe/viewphoto/">
	// <item pattern="${photo}" action="ViewPhotosActivity" extra="" minVersionCode=""
	// invalidVesionCode=""/>
	// <item pattern="${photo}/photos" action="ViewPhotosActivity" extra=""
	// minVersionCode="" invalidVesionCode=""/>
	// </url>

	public List<UrlMapping> parse2(InputStream is) throws IOException,
			ParserConfigurationException, SAXException {
		List<UrlMapping> urls = new ArrayList<UrlMapping>();

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// 禁止解析外部实体
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// 解析器不支持这些特性时沿用默认设置
		}
		Document document = factory.newDocumentBuilder().parse(is);

		Element rootElement = document.getDocumentElement();
		// getElementsByTagName finds url elements at any depth under the root, in document order.
		NodeList urlNodes = rootElement.getElementsByTagName("url");
		for (int i = 0; i < urlNodes.getLength(); i++) {
			Node urlNode = urlNodes.item(i);
			String names = urlNode.getAttributes().getNamedItem("name")
					.getNodeValue();
			// A url element whose name is empty adds no mappings.
			if (names == null || names.length() <= 0) {
				continue;
			}

			String[] nameArr = names.split(",");
			NodeList nodes = urlNode.getChildNodes();
			for (int k = 0; k < nodes.getLength(); k++) {
				Node node = nodes.item(k);
				// Only item elements count; text nodes, such as whitespace between tags, are
				// skipped here.
				if (node.getNodeName().equals("item")) {
					String pattern = getPattern(node);
					String action = getAction(node);
					for (String name : nameArr) {
						// Names are trimmed, so "a, b" yields the bases "a" and "b".
						UrlMapping um = new UrlMapping(name.trim(), pattern,
								action);
						um.setExtra(getExtra(node));
						um.setMinVersionCode(getMinVersionCode(node));
						um.setInvalidVersionCodes(getInvalidVersionCodes(node));
						urls.add(um);
					}
				}
			}
		}
		return urls;
	}

	/**
	 * A missing pattern, action or extra attribute becomes an empty string.
	 */
	private String getPattern(Node node) {
		Node patternNode = node.getAttributes().getNamedItem("pattern");
		return patternNode != null ? patternNode.getNodeValue() : "";
	}

	private String getAction(Node node) {
		Node actionNode = node.getAttributes().getNamedItem("action");
		return actionNode != null ? actionNode.getNodeValue() : "";
	}

	private String getExtra(Node node) {
		Node extraNode = node.getAttributes().getNamedItem("extra");
		return extraNode != null ? extraNode.getNodeValue() : "";
	}

	/**
	 * An absent or empty minVersionCode gives -1, which admits every non-negative version; a
	 * non-numeric value throws NumberFormatException out of parse2.
	 */
	private int getMinVersionCode(Node node) {
		Node codeNode = node.getAttributes().getNamedItem("minVersionCode");
		return codeNode != null && codeNode.getNodeValue().length() > 0 ? Integer.valueOf(codeNode.getNodeValue()) : -1;
	}

	/**
	 * Reads the attribute named invalidVesionCode. Entries that cannot be parsed become -1, so
	 * "12, x" gives {12, -1}, and an empty value gives {-1}; a missing attribute gives an empty
	 * array.
	 */
	private int[] getInvalidVersionCodes(Node node) {
		Node codesNode = node.getAttributes().getNamedItem("invalidVesionCode");
		if (codesNode != null) {
			String[] codes_str = codesNode.getNodeValue().split(",");
			if (codes_str.length > 0) {
				int[] codes = new int[codes_str.length];
				for (int i = 0; i < codes_str.length; i++) {
					try {
						codes[i] = Integer.valueOf(codes_str[i].trim());
					} catch (NumberFormatException e) {
						codes[i] = -1;
					}
				}
				return codes;
			}
		}
		return new int[0];
	}
}

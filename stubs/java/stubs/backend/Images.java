// Stand-in part of the backend replacement server (stubs.backend): draws the PNGs it serves —
// the photos the seed data names (plain coloured squares with a letter) and the order captcha.
package stubs.backend;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

class Images {

	static void drawSeedImages(BackendServer s) throws IOException {
		System.setProperty("java.awt.headless", "true");
		for (Map<String, Object> img : Store.coll(s.data, "images")) {
			String name = Store.str(img.get("name"));
			byte[] png = draw(96, 96, Color.decode(Store.str(img.get("color"))), name.substring(0, 1).toUpperCase(), Color.WHITE);
			FileOutputStream out = new FileOutputStream(new File(s.filesDir, name));
			out.write(png);
			out.close();
		}
	}

	static byte[] code(String text) throws IOException {
		return draw(120, 48, Color.WHITE, text, Color.DARK_GRAY);
	}

	private static byte[] draw(int w, int h, Color bg, String text, Color fg) throws IOException {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(bg);
		g.fillRect(0, 0, w, h);
		g.setColor(fg);
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, h / 2));
		int tw = g.getFontMetrics().stringWidth(text);
		g.drawString(text, (w - tw) / 2, h * 2 / 3);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}

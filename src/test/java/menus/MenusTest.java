/*
 * Tests two menus by replaying key presses through their refresh method and reading private fields
 * with champ. Before each test sauver receives the scores and options files and the environment is
 * reset; restaurer runs after each test, since both tests write those files.
 */
package menus;

import static java.awt.event.KeyEvent.*;
import static jeu.Outils.*;
import static org.junit.Assert.*;

import controles.Environnement;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.function.LongConsumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Place d'un nouveau score parmi les cinq, bornes des options.
 */
public class MenusTest {

	@Before
	public void sauvegarder() throws Exception {
		sauver("Data/scores.sb", "Data/options.sb");
		Environnement.reset();
	}

	@After
	public void remettre() throws Exception {
		restaurer();
	}

	/**
	 * Refreshing after the press and again after the release lets the menu see the key down in one
	 * frame and up in the next.
	 */
	private static void presser(LongConsumer raffraichir, int code) {
		appuyer(code);
		raffraichir.accept(10);
		relacher(code);
		raffraichir.accept(10);
	}

	private static MenuDemandeNom score(int points, int... touches) {
		// Resetting here keeps the points from one call from adding to the next.
		Environnement.reset();
		Environnement.getEnvironnement().ajouterPoints(points);
		MenuDemandeNom m = new MenuDemandeNom();
		for (int t : touches)
			presser(m::raffraichir, t);
		return m;
	}

	@Test
	public void nouveauScoreInsereEnOrdre() throws Exception {
		// egal au dernier : rien a demander
		assertTrue(score(100).menuPrincipal());
		MenuDemandeNom m = score(300, VK_UP, VK_ENTER, VK_DOWN, VK_ENTER);
		assertFalse(m.menuPrincipal());
		presser(m::raffraichir, VK_ENTER);
		assertTrue(m.menuPrincipal());
		Properties s = lire("Data/scores.sb");
		// A tie goes below the existing entry: the 300 of ZBA stays third, the new 300 is fourth
		// and 200 drops to fifth.
		assertEquals("400", s.getProperty("score2"));
		assertEquals("300", s.getProperty("score3"));
		assertEquals("ZBA", s.getProperty("nick3"));
		assertEquals("300", s.getProperty("score4"));
		assertEquals("TIR", s.getProperty("nick4"));
		assertEquals("200", s.getProperty("score5"));
	}

	@Test
	public void bornesDesOptions() throws Exception {
		MenuOptions m = new MenuOptions();
		assertEquals(3, champ(m, "nombreContinues"));
		for (int i = 0; i < 30; i++)
			presser(m::raffraichir, VK_RIGHT);
		presser(m::raffraichir, VK_ENTER);
		// Thirty right presses from 3 stop at 29, and thirty left presses stop at 1.
		assertEquals(29, champ(m, "nombreContinues"));
		for (int i = 0; i < 30; i++)
			presser(m::raffraichir, VK_LEFT);
		assertEquals(1, champ(m, "nombreContinues"));
		// 1024 x 768, puis 1280 x 1024, 1600 x 1200, et retour a 640 x 480
		presser(m::raffraichir, VK_DOWN);
		assertEquals(2, champ(m, "res"));
		for (int i = 0; i < 3; i++)
			presser(m::raffraichir, VK_RIGHT);
		// The index wraps both ways: from 2 it goes to 3, 4, then 0, and left from 0 gives 4.
		assertEquals(0, champ(m, "res"));
		presser(m::raffraichir, VK_LEFT);
		assertEquals(4, champ(m, "res"));
		presser(m::raffraichir, VK_DOWN);
		presser(m::raffraichir, VK_LEFT);
		assertEquals(1, champ(m, "isFullScreen"));
		presser(m::raffraichir, VK_RIGHT);
		assertEquals(0, champ(m, "isFullScreen"));
		// une resolution hors de la liste se lit comme la premiere et le menu se dessine
		Files.write(Paths.get("Data/options.sb"), "fullScreen=0\nnombreContinues=3\nresolutionWitdh=1280\nresolutionHeight=720\n".getBytes());
		m = new MenuOptions();
		m.dessiner(new BufferedImage(1024, 768, BufferedImage.TYPE_INT_RGB).createGraphics());
		assertEquals(0, champ(m, "res"));
	}
}

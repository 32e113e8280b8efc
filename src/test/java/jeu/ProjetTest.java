/*
 * Launches the full game through Projet.main and drives it only with keys sent to ClavierManager.
 * It checks the window, the main menu, playing, pause, scores, help, options, key bindings and
 * quitting. The tests share one running game, held in static fields, and run in name order. Each
 * test starts and ends on the main menu, and job10 ends the program through the intercepted
 * System.exit. The options, key-binding and score files are saved once and restored after each
 * test, so each test starts from the saved contents.
 */
package jeu;

import static java.awt.event.KeyEvent.*;
import static jeu.Outils.*;
import static org.junit.Assert.*;

import controles.ClavierManager;
import controles.Environnement;
import controles.NiveauManager;
import controles.SonManager;

import elements.Balle;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.Arrays;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import menus.Menu;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import son.Son;

/**
 * Jobs 1 a 10 : le jeu tel que jeu.Projet le lance, pilote au clavier depuis le menu principal.
 * Chaque test part du menu principal et y revient ; le dernier quitte le programme.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProjetTest {

	/**
	 * Shared by all tests: the window and its Projet panel are found once in lancer.
	 */
	private static JFrame fenetre;
	private static Projet projet;

	@BeforeClass
	public static void lancer() throws Exception {
		sauver("Data/options.sb", "Data/clavier.sb", "Data/scores.sb");
		intercepterSortie();
		// main is run in its own thread and never joined. The uncaught-exception handler silences
		// the SecurityException that the final System.exit raises.
		Thread t = new Thread(() -> Projet.main(new String[0]));
		t.setUncaughtExceptionHandler((th, e) -> {
		});
		t.start();
		attendre(() -> Arrays.stream(Frame.getFrames()).anyMatch(f -> f.isVisible() && "Shoot Breaker".equals(f.getTitle())));
		// The window is identified by its title. Its content pane holds the Projet panel as
		// component 0.
		fenetre = (JFrame) Arrays.stream(Frame.getFrames()).filter(f -> "Shoot Breaker".equals(f.getTitle())).findFirst().get();
		projet = (Projet) fenetre.getContentPane().getComponent(0);
		// The main menu is treated as ready once its music is playing.
		attendre(() -> ((Son) champ(SonManager.getSonManager(), "musiqueMenu")).estEntrainDeJouer());
	}

	@After
	public void remettre() throws Exception {
		restaurer();
		// Called after restaurer, so anything it reads from Data/ is the restored copy.
		ClavierManager.getClavierManager().lireTouches();
	}

	@AfterClass
	public static void fin() {
		// Interception stays in place for the whole class, because only job10 triggers the exit.
		libererSortie();
	}

	private static Menu menu() {
		return (Menu) champ(projet, "menuCourrant");
	}

	private static boolean estMenu(String type) {
		return menu().getTypeDeMenu().equals(type);
	}

	private static void lancerPartie() throws InterruptedException {
		// Enter on the main menu's first entry starts a game.
		touche(VK_ENTER);
		attendre(() -> Environnement.getEnvironnement() != null && Environnement.getEnvironnement().estJeu());
	}

	/** Quitter par le menu pause : game over */
	private static void abandonner() throws InterruptedException {
		// Escape opens the pause menu. Down then Enter selects its second entry, which ends the
		// game.
		touche(VK_ESCAPE);
		touche(VK_DOWN);
		touche(VK_ENTER);
	}

	/** Abandonner, puis attendre le retour au menu principal */
	private static void quitterPartie() throws InterruptedException {
		abandonner();
		// Waits for the game to finish, then for the main menu to be back.
		attendre(() -> Environnement.getEnvironnement().finJeu());
		attendre(() -> estMenu("MenuPrincipal"));
	}

	/** Descendre au choix de ce rang, le valider et attendre le menu ouvert */
	private static void choisir(int rang, String type) throws InterruptedException {
		// Each Down moves the choice one entry lower, starting from the first entry.
		for (int i = 0; i < rang; i++)
			touche(VK_DOWN);
		touche(VK_ENTER);
		attendre(() -> estMenu(type));
	}

	@Test
	public void job01_demarrage() throws Exception {
		Properties options = lire("Data/options.sb");
		// The content pane's size matches the resolution stored in Data/options.sb.
		assertEquals(new Dimension(Integer.parseInt(options.getProperty("resolutionWitdh")), Integer.parseInt(options.getProperty("resolutionHeight"))), fenetre.getContentPane().getSize());
		assertEquals(16, new ImageIcon(fenetre.getIconImage()).getIconWidth());
		assertEquals("mouse", projet.getCursor().getName());
		assertTrue(Arrays.asList(projet.getKeyListeners()).contains(ClavierManager.getClavierManager()));
		assertTrue(((Son) champ(SonManager.getSonManager(), "musiqueMenu")).estEntrainDeJouer());
		assertTrue(estMenu("MenuPrincipal"));
		// The main menu has 5 entries, and Down then Up moves the choice from 0 to 1 and back.
		assertEquals(5, ((Object[]) champ(menu(), "menu")).length);
		touche(VK_DOWN);
		assertEquals(1, champ(menu(), "choix"));
		touche(VK_UP);
		assertEquals(0, champ(menu(), "choix"));
	}

	@Test
	public void job02_jouer() throws Exception {
		// Echap au menu principal ne doit pas mettre la partie suivante en pause
		touche(VK_ESCAPE);
		lancerPartie();
		Environnement env = Environnement.getEnvironnement();
		assertEquals(1, NiveauManager.getNiveauManager().getNumNiveau());
		assertTrue(NiveauManager.getNiveauManager().getEnnemis().size() > 0);
		assertEquals(briques("niveau1.sb"), NiveauManager.getNiveauManager().getEnnemis().size());
		int x = env.getJoueur().getX();
		// Right is held for 300 ms, long enough for several frames to move the paddle.
		appuyer(VK_RIGHT);
		Thread.sleep(300);
		relacher(VK_RIGHT);
		assertTrue(env.estJeu());
		assertTrue(env.getJoueur().getX() > x);
		// Up sets the angle of the ball held on the paddle to -135 degrees.
		touche(VK_UP);
		assertEquals(-135f, env.getBalle().getAngle(), 0);
		// The first Space releases the ball. The second one, with the ball in play, fires a shot.
		touche(VK_SPACE);
		attendre(() -> env.getBalle().getEtat() == Balle.LIBRE);
		touche(VK_SPACE);
		attendre(() -> env.getTirsJoueur().size() > 0);
		quitterPartie();
	}

	@Test
	public void job03_pause() throws Exception {
		lancerPartie();
		Son musique = (Son) champ(SonManager.getSonManager(), "musiqueJeu");
		touche(VK_ESCAPE);
		attendre(() -> mode() == Environnement.MODE_PAUSE);
		assertTrue(musique.estEnPause());
		touche(VK_ESCAPE);
		attendre(() -> Environnement.getEnvironnement().estJeu());
		assertFalse(musique.estEnPause());
		quitterPartie();
		// Leaving through the pause menu does not count as finishing the game.
		assertFalse(Environnement.getEnvironnement().estJeuTermine());
	}

	@Test
	public void job04_meilleurScore() throws Exception {
		lancerPartie();
		// The game ends with 450 points, which enters the score table.
		Environnement.getEnvironnement().ajouterPoints(450);
		abandonner();
		attendre(() -> mode() == Environnement.MODE_DEMANDER_NOM);
		// Down changes the first letter, and three Enters confirm the name BAA. The 450 is placed
		// second, and the former second entry moves to third.
		touche(VK_DOWN);
		touche(VK_ENTER);
		touche(VK_ENTER);
		touche(VK_ENTER);
		attendre(() -> estMenu("MenuPrincipal") && Environnement.getEnvironnement().finJeu());
		Properties scores = lire("Data/scores.sb");
		assertEquals("500", scores.getProperty("score1"));
		assertEquals("450", scores.getProperty("score2"));
		assertEquals("BAA", scores.getProperty("nick2"));
		assertEquals("400", scores.getProperty("score3"));
		assertEquals("BAL", scores.getProperty("nick3"));
		assertEquals("200", scores.getProperty("score5"));
	}

	@Test
	public void job05_finDuJeu() throws Exception {
		lancerPartie();
		// With only one level allowed, clearing level 1 ends the game.
		NiveauManager.getNiveauManager().setNombreNiveaux(1);
		viderNiveau();
		attendre(() -> mode() == Environnement.MODE_DEMANDER_NOM);
		touche(VK_ENTER);
		touche(VK_ENTER);
		touche(VK_ENTER);
		attendre(() -> estMenu("MenuFinJeu"));
		// After a short wait, the end-of-game menu must still be showing rather than having closed
		// by itself.
		Thread.sleep(500);
		assertTrue(estMenu("MenuFinJeu"));
		touche(VK_ENTER);
		attendre(() -> estMenu("MenuPrincipal"));
	}

	@Test
	public void job06_scores() throws Exception {
		// Scores is the third entry of the main menu. The five entries shown must match score1 to
		// score5 and nick1 to nick5 in the file.
		choisir(2, "MenuScore");
		Properties fichier = lire("Data/scores.sb");
		String[] scores = (String[]) champ(menu(), "score");
		String[] noms = (String[]) champ(menu(), "nomsScore");
		for (int i = 0; i < 5; i++) {
			assertNotNull(scores[i]);
			assertEquals(fichier.getProperty("score" + (i + 1)), scores[i]);
			assertEquals(fichier.getProperty("nick" + (i + 1)), noms[i]);
		}
		touche(VK_ESCAPE);
		attendre(() -> estMenu("MenuPrincipal"));
	}

	@Test
	public void job07_aide() throws Exception {
		choisir(3, "MenuAide");
		Properties briques = lire("Data/briques.sb");
		Properties bonus = lire("Data/bonus.sb");
		String[] ennemis = (String[]) champ(menu(), "ennemis");
		String[] bonusLus = (String[]) champ(menu(), "bonus");
		// Help numbers the bricks from 1 to 9 and the bonuses from 1 to 6, leaving out the 0
		// entries that the editor lists.
		for (int i = 0; i < 9; i++) {
			assertNotNull(ennemis[i]);
			assertEquals(briques.getProperty("Brique_" + (i + 1)), ennemis[i]);
		}
		for (int i = 0; i < 6; i++) {
			assertNotNull(bonusLus[i]);
			assertEquals(bonus.getProperty("Bonus_" + (i + 1)), bonusLus[i]);
		}
		touche(VK_ENTER);
		attendre(() -> estMenu("MenuPrincipal"));
	}

	@Test
	public void job08_options() throws Exception {
		choisir(1, "MenuOptions");
		// One Right on each of the first three option lines gives 4 continues, a resolution of
		// 1280x1024 and full screen. Escape saves them and returns to the main menu.
		touche(VK_RIGHT);
		touche(VK_DOWN);
		touche(VK_RIGHT);
		touche(VK_DOWN);
		touche(VK_RIGHT);
		touche(VK_ESCAPE);
		attendre(() -> estMenu("MenuPrincipal"));
		Properties options = lire("Data/options.sb");
		assertEquals("4", options.getProperty("nombreContinues"));
		assertEquals("1280", options.getProperty("resolutionWitdh"));
		assertEquals("1024", options.getProperty("resolutionHeight"));
		assertEquals("1", options.getProperty("fullScreen"));
	}

	@Test
	public void job09_clavier() throws Exception {
		choisir(1, "MenuOptions");
		// Keys is the fourth line of the options menu.
		choisir(3, "MenuClavier");
		// HAUT devient Z
		touche(VK_ENTER);
		// Z is stored as key code 90, VK_Z, for HAUT.
		touche(VK_Z);
		// Z est refuse pour BAS
		touche(VK_DOWN);
		touche(VK_ENTER);
		// Z is already taken, so BAS keeps VK_DOWN, key code 40, and the menu flags the conflict.
		touche(VK_Z);
		assertEquals(true, champ(menu(), "toucheDejaPrise"));
		// Valider
		choisir(5, "MenuOptions");
		assertEquals("90", lire("Data/clavier.sb").getProperty("haut"));
		assertEquals("40", lire("Data/clavier.sb").getProperty("bas"));
		// HAUT is the first entry of the key list.
		assertEquals(VK_Z, ClavierManager.getClavierManager().getListeTouches()[0]);
		touche(VK_ESCAPE);
		attendre(() -> estMenu("MenuPrincipal"));
	}

	@Test
	public void job10_quitter() throws Exception {
		// Quit is the fifth entry of the main menu. Choosing it calls System.exit with status 0.
		for (int i = 0; i < 4; i++)
			touche(VK_DOWN);
		touche(VK_ENTER);
		attendre(() -> statutSortie != null);
		assertEquals(Integer.valueOf(0), statutSortie);
	}
}

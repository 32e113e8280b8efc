/*
 * Checks how the Environnement singleton reacts to bonuses, lives and continues, and how it moves
 * from one game mode to the next. Each test rebuilds the environment and level state, then calls
 * raffraichir with exact frame durations to reach timing edges. Mode and counters are read through
 * private fields with champ. Data/options.sb is saved before each test and rewritten afterwards,
 * because one test replaces it with its own settings.
 */
package controles;

import static java.awt.event.KeyEvent.*;
import static jeu.Outils.*;
import static org.junit.Assert.*;

import elements.Bonus;
import elements.Joueur;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Bonus et leurs minuteries, vies et continues, enchainement des modes d'une partie.
 */
public class EnvironnementTest {

	private Environnement env;

	@Before
	public void partie() throws Exception {
		// Saved before anything reads it, so that viesContinuesEtGameOver can overwrite the
		// options file and remettre can put the original back.
		sauver("Data/options.sb");
		// reset comes before NiveauManager.init and before getEnvironnement, so each test starts
		// from a new environment rather than one left by an earlier test.
		Environnement.reset();
		NiveauManager.init();
		env = Environnement.getEnvironnement();
	}

	@After
	public void remettre() throws Exception {
		restaurer();
		ClavierManager.getClavierManager().validerTout();
	}

	@Test
	public void bonusMinuteriesEtBonusContraire() {
		env.setMode(Environnement.MODE_JEU);
		Joueur joueur = env.getJoueur();
		int normale = joueur.getWidth();
		env.setBonus(Bonus.AUGMENTE_TAILLE);
		env.raffraichir(10);
		// The player's width is offset from the TAILLE_* constants, so the expected width is taken
		// relative to the width measured before any bonus.
		assertEquals(normale - Joueur.TAILLE_NORMALE + Joueur.TAILLE_GRANDE, joueur.getWidth());
		// le bonus contraire annule le premier sans prendre effet
		env.setBonus(Bonus.DIMINUE_TAILLE);
		env.raffraichir(10);
		assertEquals(normale, joueur.getWidth());
		env.setBonus(Bonus.DIMINUE_TAILLE);
		env.raffraichir(10);
		assertEquals(normale - Joueur.TAILLE_NORMALE + Joueur.TAILLE_PETITE, joueur.getWidth());
		env.setBonus(Bonus.DIMINUE_VITESSE);
		env.raffraichir(10);
		// One frame is enough for DIMINUE_VITESSE to set the game speed to 0.6.
		assertEquals(0.6f, env.getVitesseDuJeu(), 0);
		env.setBonus(Bonus.AUGMENTE_VITESSE);
		// The first AUGMENTE_VITESSE cancels the slowdown, as the size bonuses do above. Only the
		// second one takes effect, giving 1.4.
		env.setBonus(Bonus.AUGMENTE_VITESSE);
		// 59999 ms is not long enough for either timer to end: the speed and the small size both
		// still hold afterwards.
		env.raffraichir(59999);
		assertEquals(1.4f, env.getVitesseDuJeu(), 0);
		assertEquals(normale - Joueur.TAILLE_NORMALE + Joueur.TAILLE_PETITE, joueur.getWidth());
		// minuteries ecoulees
		env.raffraichir(10);
		env.raffraichir(10);
		assertEquals(1f, env.getVitesseDuJeu(), 0);
		assertEquals(normale, joueur.getWidth());
		// une minuterie ecoulee en cours d'image n'empeche pas le bonus suivant
		env.setBonus(Bonus.AUGMENTE_TAILLE);
		env.raffraichir(10);
		assertEquals(normale - Joueur.TAILLE_NORMALE + Joueur.TAILLE_GRANDE, joueur.getWidth());
	}

	@Test
	public void viesContinuesEtGameOver() throws Exception {
		// Allows only one continue. The environment is rebuilt right after this, so the value is
		// read from the file.
		Files.write(Paths.get("Data/options.sb"), "fullScreen=0\nnombreContinues=1\nresolutionWitdh=1024\nresolutionHeight=768\n".getBytes());
		Environnement.reset();
		env = Environnement.getEnvironnement();
		env.setMode(Environnement.MODE_JEU);
		assertEquals(1, champ(env, "nombreContinues"));
		// au-dela de trois vies, elles deviennent un continue
		env.perdreVie();
		env.perdreVie();
		env.ajouterVie();
		env.ajouterVie();
		assertEquals(3, champ(env, "nombreVies"));
		assertEquals(1, champ(env, "nombreContinues"));
		// A gain at three lives becomes a continue: lives drop to 1 and continues rise to 2.
		env.ajouterVie();
		assertEquals(1, champ(env, "nombreVies"));
		assertEquals(2, champ(env, "nombreContinues"));
		// RETIRE_VIE at 1 life uses up a continue and refills the lives to 3.
		env.setBonus(Bonus.RETIRE_VIE);
		assertEquals(3, champ(env, "nombreVies"));
		assertEquals(1, champ(env, "nombreContinues"));
		// With 3 lives and 1 continue, the lives go 3→2→1, then the continue gives 3, then 2→1.
		// After five losses the game is still running.
		for (int i = 0; i < 5; i++)
			env.perdreVie();
		assertTrue(env.estJeu());
		// The sixth loss finds 1 life and no continue left, so the mode becomes MODE_GAME_OVER
		// with 0 lives.
		env.perdreVie();
		assertEquals(Environnement.MODE_GAME_OVER, mode());
		assertEquals(0, champ(env, "nombreVies"));
	}

	@Test
	public void dureesIntroPauseEtGameOver() {
		// The intro lasts 2300 ms: after 2299 ms the mode is still MODE_INTRO, and one more
		// millisecond starts play.
		env.raffraichir(2299);
		assertEquals(Environnement.MODE_INTRO, mode());
		env.raffraichir(1);
		assertTrue(env.estJeu());
		long temps = NiveauManager.getNiveauManager().getTempsRestant();
		// A 1000 ms frame during play removes exactly 1000 ms from the level time.
		env.raffraichir(1000);
		assertEquals(temps - 1000, NiveauManager.getNiveauManager().getTempsRestant());
		// le temps ne s'ecoule pas pendant la pause
		appuyer(VK_ESCAPE);
		env.raffraichir(10);
		relacher(VK_ESCAPE);
		assertEquals(Environnement.MODE_PAUSE, mode());
		temps = NiveauManager.getNiveauManager().getTempsRestant();
		env.raffraichir(1000);
		assertEquals(temps, NiveauManager.getNiveauManager().getTempsRestant());
		env.setMode(Environnement.MODE_GAME_OVER);
		// Game over lasts 7000 ms: it still holds at 6999 ms and gives way to name entry at 7000
		// ms.
		env.raffraichir(6999);
		assertEquals(Environnement.MODE_GAME_OVER, mode());
		env.raffraichir(1);
		assertEquals(Environnement.MODE_DEMANDER_NOM, mode());
	}
}

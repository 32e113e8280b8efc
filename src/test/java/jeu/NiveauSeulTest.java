/*
 * Runs the game's entry point with the argument "2" and checks that it plays level 2 alone and
 * then exits with status 0. The entry point runs in its own thread, with System.exit intercepted.
 * The test clears the level, waits for name entry and confirms it with three Enter presses.
 * Data/scores.sb is saved first, because the name entry writes to it, and it is restored
 * afterwards.
 */
package jeu;

import static java.awt.event.KeyEvent.VK_ENTER;
import static jeu.Outils.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import controles.Environnement;
import controles.NiveauManager;

import org.junit.After;
import org.junit.Test;

/**
 * Job 11 : ./ShootBreaker.sh N joue le niveau N seul, puis le programme se termine.
 */
public class NiveauSeulTest {

	@After
	public void remettre() throws Exception {
		libererSortie();
		restaurer();
	}

	@Test
	public void job11_unNiveauSeul() throws Exception {
		sauver("Data/scores.sb");
		intercepterSortie();
		// main runs in a separate thread because it runs the whole game and ends with System.exit.
		Thread t = new Thread(() -> Projet.main(new String[] { "2" }));
		// The SecurityException thrown by the intercepted exit ends this thread. The handler keeps
		// it out of the test output.
		t.setUncaughtExceptionHandler((th, e) -> {
		});
		t.start();
		attendre(() -> Environnement.getEnvironnement() != null && Environnement.getEnvironnement().estJeu());
		assertEquals(2, NiveauManager.getNiveauManager().getNumNiveau());
		assertTrue(NiveauManager.getNiveauManager().getEnnemis().size() > 0);
		assertEquals(briques("niveau2.sb"), NiveauManager.getNiveauManager().getEnnemis().size());
		// Level 2 is the only one played, so clearing it leads directly to name entry.
		viderNiveau();
		attendre(() -> mode() == Environnement.MODE_DEMANDER_NOM);
		// Each Enter confirms one letter of the name. The third one saves the score and leads to
		// the exit.
		touche(VK_ENTER);
		touche(VK_ENTER);
		touche(VK_ENTER);
		attendre(() -> statutSortie != null);
		assertEquals(Integer.valueOf(0), statutSortie);
		// No other level was loaded before the program ended.
		assertEquals(2, NiveauManager.getNiveauManager().getNumNiveau());
	}
}

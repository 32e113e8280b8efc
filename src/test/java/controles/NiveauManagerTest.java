/*
 * Checks how NiveauManager loads a level file, decides when a level is cleared and moves on to the
 * next level. A scratch file, Niveaux/niveau98.sb, is written for the parsing test and deleted
 * after each test. init(n) loads the level numbered n + 1. The level-change test drives the shared
 * Environnement through the end-of-level mode and checks the score, the tilt count and the clock
 * it sets for the next level.
 */
package controles;

import static jeu.Outils.*;
import static org.junit.Assert.*;

import elements.Bonus;
import elements.ennemis.Ennemi;
import elements.ennemis.EnnemiBasique;
import elements.ennemis.EnnemiInvincible;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Fichiers de niveaux, niveau termine, bonus de temps et niveau suivant.
 */
public class NiveauManagerTest {

	private Environnement env;

	@Before
	public void partie() {
		Environnement.reset();
		env = Environnement.getEnvironnement();
	}

	@After
	public void nettoyer() {
		// Removes the scratch file written by fichierAvecCommentairesLignesVidesEtBonus, so the
		// Niveaux folder keeps only real levels.
		new File("Niveaux/niveau98.sb").delete();
	}

	@Test
	public void fichierAvecCommentairesLignesVidesEtBonus() throws Exception {
		// The first line is the background image. Blank lines and lines starting with # are
		// skipped. Each cell is written as type:bonus, so row 0 holds a type-1 brick with bonus 5,
		// an empty cell and a type-8 brick.
		StringBuilder s = new StringBuilder("Images/Niveaux/defaut.png\n\n# en-tete\n\n1:5 0:0 8:0\n\n# entre deux lignes\n");
		// Rows 1 to 27 are empty. The next append is therefore row 28, which holds a single type-4
		// brick in column 1.
		for (int li = 1; li < 28; li++)
			s.append("0:0 0:0\n");
		s.append("0:0 4:0\n");
		Files.write(Paths.get("Niveaux/niveau98.sb"), s.toString().getBytes());
		// init(97) loads level 98, the scratch file.
		NiveauManager.init(97);
		NiveauManager nm = NiveauManager.getNiveauManager();
		assertEquals(98, nm.getNumNiveau());
		// Empty cells create no enemy, so four cells give three bricks. They are stored in the
		// order they are read, with the type-8 brick before the row-28 brick.
		assertEquals(3, nm.getEnnemis().size());
		Ennemi basique = nm.getEnnemi(0);
		Ennemi solide = nm.getEnnemi(2);
		assertTrue(basique instanceof EnnemiBasique);
		// Positions follow x = 20 + 41·column and y = 35 + 21·row. The row-28 brick in column 1 is
		// at (61, 623).
		assertEquals(20, basique.getX());
		assertEquals(35, basique.getY());
		assertTrue(nm.getEnnemi(1) instanceof EnnemiInvincible);
		assertEquals(20 + 2 * 41, nm.getEnnemi(1).getX());
		// A type-4 brick starts with 3 energy points.
		assertEquals(3, solide.getEnergie());
		assertEquals(20 + 41, solide.getX());
		assertEquals(35 + 28 * 21, solide.getY());
		assertEquals(1024, ImageManager.getImagemanager().getImageNiveau().getIconWidth());
		// Bonus code 5 in the file is read as Bonus.AJOUTE_VIE.
		assertEquals(Bonus.AJOUTE_VIE, champ(basique, "bonus"));
		nm.getEnnemis().remove(basique);
		// The type-4 brick is still present, so the level is not cleared.
		assertFalse(nm.levelClear());
		// la brique indestructible ne compte pas
		nm.getEnnemis().remove(solide);
		assertTrue(nm.levelClear());
	}

	@Test
	public void niveauManquant() {
		// There is no level-97 file. Loading it leaves the enemy list empty, and an empty list
		// counts as cleared.
		NiveauManager.init(96);
		assertEquals(0, NiveauManager.getNiveauManager().getEnnemis().size());
		assertTrue(NiveauManager.getNiveauManager().levelClear());
	}

	@Test
	public void niveauTermineEtBonusDeTemps() {
		NiveauManager.init();
		NiveauManager nm = NiveauManager.getNiveauManager();
		assertEquals(1, nm.getNumNiveau());
		env.setMode(Environnement.MODE_JEU);
		// The tilt count is set to 0 so that the 3 checked after the level change can only come
		// from the new level.
		nm.setNombreTilt(0);
		viderNiveau();
		// ce que fait Jeu.destruction
		nm.getEnnemis().removeIf(Ennemi::estMort);
		// 50500 ms is 50 whole seconds, even after the 10 ms frame, so the bonus is 50 + 50
		// points.
		nm.setTempsRestant(50500);
		int score = env.getScore();
		env.raffraichir(10);
		assertEquals(Environnement.MODE_FIN_NIVEAU, mode());
		// The end-of-level mode lasts 2500 ms: level 1 is still current at 2499 ms, and level 2 is
		// loaded at 2500 ms.
		env.raffraichir(2499);
		assertEquals(1, nm.getNumNiveau());
		env.raffraichir(1);
		// un point par seconde restante, plus 50
		assertEquals(score + 50 + 50, env.getScore());
		assertEquals(2, nm.getNumNiveau());
		assertEquals(3, nm.getNumTilt());
		// The new level starts with 3 tilts and 99000 ms on the clock, then returns to MODE_INTRO.
		assertEquals(99000, nm.getTempsRestant());
		assertEquals(briques("niveau2.sb"), nm.getEnnemis().size());
		assertEquals(Environnement.MODE_INTRO, mode());
		// sans temps entame, pas de bonus
		nm.niveauSuivant();
		assertEquals(3, nm.getNumNiveau());
		assertEquals(score + 100, env.getScore());
	}
}

package elements.ennemis;

import static org.junit.Assert.*;

import controles.Environnement;

import elements.Balle;
import elements.Bonus;
import elements.Tir;

import org.junit.Before;
import org.junit.Test;

/**
 * Comment chaque type de brique prend la balle et les tirs.
 */
public class EnnemiTest {

	private Environnement env;

	@Before
	public void partie() {
		// A new Environnement makes score, bonuses and enemy shots start empty.
		Environnement.reset();
		env = Environnement.getEnvironnement();
	}

	/** Balle qui monte et touche le dessous de la brique */
	private Balle balleSous(Ennemi e) {
		// Starts 12 px inside the brick and moves up at -90 degrees.
		return new Balle(e.getX() + 12, e.getY() + 12, 0.35f, -90f, Balle.LIBRE);
	}

	private Tir tirSous(Ennemi e) {
		return new Tir(e.getX() + 18, e.getY() + 10, 0.3f, Tir.TIR_JOUEUR);
	}

	@Test
	public void briquePerdEnergieRebonditPuisMeurtEnDonnantPointsEtBonus() {
		// Level 3, energy 2 and AJOUTE_VIE. Each ball hit removes one energy, and points come only
		// on death.
		Ennemi e = new Ennemi(100, 100, 3, 2, Bonus.AJOUTE_VIE);
		Balle b = balleSous(e);
		assertTrue(e.collision(b));
		assertEquals(1, e.getEnergie());
		assertFalse(e.estMort());
		assertTrue(b.getVitesseY() > 0);
		assertEquals(0, env.getScore());
		assertTrue(e.collision(balleSous(e)));
		assertTrue(e.estMort());
		// (niveau 3 * 5) + 5 points
		assertEquals(20, env.getScore());
		assertEquals(1, env.getBonus().size());
		assertEquals(Bonus.AJOUTE_VIE, env.getBonus().get(0).getType());
		// une balle qui ne la touche pas ne fait rien
		assertFalse(new Ennemi(100, 100, 2, 1, 0).collision(new Balle(300, 300, 0.35f, -90f, Balle.LIBRE)));
	}

	@Test
	public void briquesInsensibles() {
		// 6 : la balle rebondit sans degat, un tir la detruit
		Ennemi e = new EnnemiInvincibleBalle(100, 100, 1, 0);
		assertTrue(e.collision(balleSous(e)));
		assertFalse(e.estMort());
		Tir t = tirSous(e);
		e.collision(t);
		assertTrue(t.estMort());
		assertTrue(e.estMort());
		// 5 : le tir disparait sans degat, la balle la detruit
		e = new EnnemiInvincibleTir(100, 100, 1, 0);
		t = tirSous(e);
		e.collision(t);
		assertTrue(t.estMort());
		assertFalse(e.estMort());
		e.collision(balleSous(e));
		assertTrue(e.estMort());
		// 8 : ni l'un ni l'autre
		e = new EnnemiInvincible(100, 100, 0);
		assertTrue(e.collision(balleSous(e)));
		e.collision(tirSous(e));
		assertFalse(e.estMort());
		// Only the two destroyed bricks score; brick 8 adds nothing.
		assertEquals(25 + 30, env.getScore());
	}

	@Test
	public void briqueQuiRiposte() {
		Ennemi e = new EnnemiInvincibleTirReponds(100, 100, 1, 0);
		e.collision(tirSous(e));
		assertFalse(e.estMort());
		assertEquals(1, env.getTirsEnnemis().size());
	}

	@Test
	public void fantomeTraverse() {
		Ennemi e = new EnnemiFantome(100, 100, 1, 0);
		Balle b = balleSous(e);
		assertFalse(e.collision(b));
		assertEquals(-90f, b.getAngle(), 0);
		assertTrue(e.estMort());
	}

	@Test
	public void tirsDesBriques() {
		Ennemi basique = new EnnemiBasique(100, 100, 1, 0);
		Ennemi e = new Ennemi(100, 100, 2, 1, 0);
		// A brick can shoot once 3000 ms have passed: 2999 is too early.
		e.raffraichir(2999);
		assertFalse(e.pretaTirer());
		e.raffraichir(1);
		assertTrue(e.pretaTirer());
		// la brique simple ne tire jamais
		basique.raffraichir(3000);
		assertFalse(basique.pretaTirer());
		e.tirer();
		assertFalse(e.pretaTirer());
		assertEquals(1, env.getTirsEnnemis().size());
		// Enemy shots go down the screen (positive Y speed).
		assertTrue(env.getTirsEnnemis().get(0).getVitesseY() > 0);
	}
}

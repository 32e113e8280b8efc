package elements;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * La raquette renvoie la balle qui la touche.
 */
public class JoueurTest {

	@Test
	public void balleRenvoyeeParLeCoteDroit() {
		Joueur joueur = new Joueur();
		// getX is taken as the centre, so half the width to the right is the right side.
		int bord = joueur.getX() + joueur.getWidth() / 2;
		// balle qui va vers la gauche, contre la moitie basse du cote droit
		Balle b = new Balle(bord - 4, joueur.getY() + joueur.getHeight() / 2, 0.35f, 170f, Balle.LIBRE);
		joueur.collision(b);
		assertTrue(b.getVitesseX() > 0);
		// elle est posee juste a cote de la raquette
		assertEquals(bord, b.getX());
	}
}

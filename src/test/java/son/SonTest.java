package son;

import static jeu.Outils.*;
import static org.junit.Assert.*;

import controles.SonManager;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;

/**
 * Job 12 : chaque effet et chaque musique se charge et se joue (carte son : stubs/asound.conf).
 */
public class SonTest {

	@Test
	public void job12_sonsChargesEtJoues() throws Exception {
		for (Field f : SonManager.class.getDeclaredFields())
			if (f.getType() == Son.class || f.getType() == MultiSon.class)
				assertNotNull(f.getName(), champ(SonManager.getSonManager(), f.getName()));
		// un effet se joue jusqu'au bout, sur la premiere instance libre
		MultiSon rebond = new MultiSon(new File("Sons/rebond.wav"), 2);
		Son[] sons = (Son[]) champ(rebond, "sons");
		rebond.jouer();
		rebond.jouer();
		assertTrue(sons[0].estEntrainDeJouer());
		assertTrue(sons[1].estEntrainDeJouer());
		attendre(() -> !sons[0].estEntrainDeJouer() && !sons[1].estEntrainDeJouer());
		// la musique en boucle se met en pause et reprend
		Son musique = new Son(new File("Musiques/jeu.wav"));
		musique.boucle();
		musique.pause();
		assertTrue(musique.estEnPause());
		assertFalse(musique.estEntrainDeJouer());
		musique.reprise();
		assertTrue(musique.estEntrainDeJouer());
		musique.stop();
		assertFalse(musique.estEntrainDeJouer());
	}
}

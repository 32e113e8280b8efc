package son;

import static jeu.Outils.*;
import static org.junit.Assert.*;

import controles.SonManager;

import java.lang.reflect.Field;

import javax.sound.sampled.Clip;

import org.junit.Test;

/**
 * Job 12 : chaque effet et chaque musique se charge et se joue par SonManager, comme le jeu
 * l'appelle (carte son : stubs/asound.conf).
 */
public class SonTest {

	/** Vrai si le son, ou l'une des instances du multi son, est en train de jouer */
	private static boolean joue(Object son) {
		if (son instanceof Son)
			return ((Son) son).estEntrainDeJouer();
		// Anything that is not a Son is taken to be a MultiSon holding its instances in "sons".
		for (Son s : (Son[]) champ(son, "sons"))
			if (s.estEntrainDeJouer())
				return true;
		return false;
	}

	@Test
	public void job12_sonsChargesEtJoues() throws Exception {
		SonManager manager = SonManager.getSonManager();
		for (Field f : SonManager.class.getDeclaredFields()) {
			if (f.getType() != Son.class && f.getType() != MultiSon.class)
				continue;
			Object son = champ(manager, f.getName());
			assertNotNull(f.getName(), son);
			// rebond -> jouerRebond, musiqueJeu -> jouerMusiqueJeu
			String nom = f.getName().substring(0, 1).toUpperCase() + f.getName().substring(1);
			// Each field needs a matching public method with no arguments, or getMethod throws.
			SonManager.class.getMethod("jouer" + nom).invoke(manager);
			assertTrue(f.getName(), joue(son));
		}
		// un effet se joue jusqu'au bout, sur la premiere instance libre
		Son[] rebonds = (Son[]) champ(champ(manager, "rebond"), "sons");
		// The loop above already started instance 0, so this call plays on instance 1.
		manager.jouerRebond();
		assertTrue(rebonds[0].estEntrainDeJouer());
		assertTrue(rebonds[1].estEntrainDeJouer());
		attendre(() -> !rebonds[0].estEntrainDeJouer() && !rebonds[1].estEntrainDeJouer());
		// pause puis reprise ne relancent pas les instances qui ne jouaient pas
		MultiSon rebond = (MultiSon) champ(manager, "rebond");
		rebond.pause();
		rebond.reprise();
		// Gives any instance that was wrongly restarted time to start running.
		Thread.sleep(100);
		for (Son s : rebonds)
			assertFalse(((Clip) champ(s, "clip")).isRunning());
	}
}

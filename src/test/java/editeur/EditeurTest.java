/*
 * Drives the level editor window as a user would, by sending mouse events to its grid cells and
 * clicking its menu items. All Swing work runs on the event thread through invokeAndWait. When an
 * action opens a modal dialog or file chooser, invokeLater is used instead and the test then waits
 * for the dialog with dialogue(). The editor's state is read through private fields with champ:
 * the Niveau model, the grid of layered panes and the icon arrays. Each test opens a new editor
 * and disposes of it afterwards, along with any level-77 file and any System.exit interception.
 */
package editeur;

import static jeu.Outils.*;
import static org.junit.Assert.*;

import controles.Environnement;
import controles.NiveauManager;

import elements.ennemis.EnnemiBasique;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 13 a 21 : l'editeur de niveaux, manipule comme a la souris.
 */
public class EditeurTest {

	private Editeur editeur;

	@BeforeClass
	public static void initialiser() throws Exception {
		// MouseEvent initialise hors du thread AWT pendant qu'une fenetre recoit des evenements X : interblocage
		Class.forName("java.awt.event.MouseEvent");
	}

	@Before
	public void ouvrir() throws Exception {
		// The editor is built and shown on the event thread, and the test waits for both steps to
		// finish.
		SwingUtilities.invokeAndWait(() -> {
			editeur = new Editeur();
			editeur.setVisible(true);
		});
	}

	@After
	public void fermer() throws Exception {
		// Removes the System.exit interception that job21_quitter installs, before the window is
		// closed.
		libererSortie();
		SwingUtilities.invokeAndWait(() -> editeur.dispose());
		// Deletes the level file written by job17_enregistrer.
		new File("Niveaux/niveau77.sb").delete();
	}

	private Niveau niv() {
		return (Niveau) champ(editeur, "niv");
	}

	private JLayeredPane[][] grille() {
		return (JLayeredPane[][]) champ(editeur, "grilleIHM");
	}

	private Icon icone(int ligne, int colonne, int couche) {
		// In each cell, layer 1 holds the brick label and layer 2 the bonus label. Only the first
		// component of the layer is read.
		return ((JLabel) grille()[ligne][colonne].getComponentsInLayer(couche)[0]).getIcon();
	}

	private Icon brique(int i) {
		return ((Icon[]) champ(editeur, "lstBriques"))[i];
	}

	private Icon bonus(int i) {
		return ((Icon[]) champ(editeur, "lstBonus"))[i];
	}

	private MouseEvent souris(int id, int ligne, int colonne, int bouton) {
		// A single click at (5, 5) inside the given grid cell, with no modifier keys, for the
		// chosen button.
		return new MouseEvent(grille()[ligne][colonne], id, System.currentTimeMillis(), 0, 5, 5, 1, false, bouton);
	}

	private void envoyer(MouseEvent e) throws Exception {
		// The event is dispatched on the event thread, and the call returns only after the
		// editor's listeners have run.
		SwingUtilities.invokeAndWait(() -> e.getComponent().dispatchEvent(e));
	}

	private void clic(int ligne, int colonne, int bouton) throws Exception {
		envoyer(souris(MouseEvent.MOUSE_CLICKED, ligne, colonne, bouton));
	}

	/**
	 * Searches every menu of the menu bar for an item with exactly this text. It fails the test if
	 * there is none.
	 */
	private JMenuItem item(String texte) {
		for (int i = 0; i < editeur.getJMenuBar().getMenuCount(); i++) {
			JMenu m = editeur.getJMenuBar().getMenu(i);
			for (int j = 0; j < m.getItemCount(); j++)
				if (m.getItem(j).getText().equals(texte))
					return m.getItem(j);
		}
		throw new AssertionError("Pas de menu " + texte);
	}

	/**
	 * Depth-first search in component order. It returns the first component of the requested type,
	 * or null if there is none.
	 */
	private static <T> T trouver(Container c, Class<T> type) {
		for (Component e : c.getComponents()) {
			if (type.isInstance(e))
				return type.cast(e);
			T trouve = e instanceof Container ? trouver((Container) e, type) : null;
			if (trouve != null)
				return trouve;
		}
		return null;
	}

	/** Le dialogue modal que l'editeur vient d'ouvrir */
	private JDialog dialogue() throws Exception {
		// Waits up to the 40 s limit in attendre, then returns the first JDialog on screen.
		attendre(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof JDialog && w.isShowing()));
		return (JDialog) Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog && w.isShowing()).findFirst().get();
	}

	private void choisirFichier(String fichier) throws Exception {
		JFileChooser boite = trouver(dialogue(), JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			// An absolute path is set, and approveSelection confirms it as the Open button would,
			// which closes the chooser.
			boite.setSelectedFile(new File(fichier).getAbsoluteFile());
			boite.approveSelection();
		});
	}

	@Test
	public void job13_demarrage() throws Exception {
		// The grid has 29 rows of 24 columns.
		assertEquals(29, grille().length);
		assertEquals(24, grille()[0].length);
		JTabbedPane onglets = (JTabbedPane) champ(editeur, "jTabbPane");
		assertEquals("Briques", onglets.getTitleAt(0));
		assertEquals("Bonus", onglets.getTitleAt(1));
		Properties briques = lire("Data/briques.sb");
		// The Briques tab has 10 buttons, one for each brick type from 0 to 9. Each tooltip comes
		// from the Brique_i entry of Data/briques.sb.
		Component[] boutons = ((JPanel) onglets.getComponentAt(0)).getComponents();
		assertEquals(10, boutons.length);
		for (int i = 0; i < boutons.length; i++) {
			assertNotNull(((JButton) boutons[i]).getToolTipText());
			assertEquals(briques.getProperty("Brique_" + i), ((JButton) boutons[i]).getToolTipText());
		}
		Properties lesBonus = lire("Data/bonus.sb");
		boutons = ((JPanel) onglets.getComponentAt(1)).getComponents();
		// The Bonus tab has 7 buttons, with tooltips from Bonus_0 to Bonus_6.
		assertEquals(7, boutons.length);
		for (int i = 0; i < boutons.length; i++) {
			assertNotNull(((JButton) boutons[i]).getToolTipText());
			assertEquals(lesBonus.getProperty("Bonus_" + i), ((JButton) boutons[i]).getToolTipText());
		}
		assertEquals("Images/Niveaux/defaut.png", ((JTextField) champ(editeur, "jTScreen")).getText());
	}

	@Test
	public void job14_edition() throws Exception {
		JTabbedPane onglets = (JTabbedPane) champ(editeur, "jTabbPane");
		editeur.selectionneBrique(3);
		clic(2, 5, MouseEvent.BUTTON1);
		assertEquals(3, niv().getCase(2, 5).getType());
		assertSame(brique(3), icone(2, 5, 1));
		// With the Bonus tab selected, a left click places the selected bonus instead of a brick.
		onglets.setSelectedIndex(1);
		editeur.selectionneBonus(4);
		clic(2, 5, MouseEvent.BUTTON1);
		assertEquals(4, niv().getCase(2, 5).getBonus());
		assertSame(bonus(4), icone(2, 5, 2));
		// A right click on the Bonus tab removes only the bonus.
		clic(2, 5, MouseEvent.BUTTON3);
		assertEquals(0, niv().getCase(2, 5).getBonus());
		// un bonus sans brique dessous est refuse
		MouseEvent e = souris(MouseEvent.MOUSE_CLICKED, 2, 6, MouseEvent.BUTTON1);
		// invokeLater is used because the warning is a modal dialog that would block invokeAndWait
		// until it closes.
		SwingUtilities.invokeLater(() -> grille()[2][6].dispatchEvent(e));
		JDialog avertissement = dialogue();
		assertEquals("Vous devez au prealable mettre une brique.", trouver(avertissement, JOptionPane.class).getMessage());
		SwingUtilities.invokeAndWait(() -> avertissement.dispose());
		assertEquals(0, niv().getCase(2, 6).getBonus());
		// retirer la brique retire son bonus
		clic(2, 5, MouseEvent.BUTTON1);
		onglets.setSelectedIndex(0);
		clic(2, 5, MouseEvent.BUTTON3);
		assertEquals(0, niv().getCase(2, 5).getType());
		assertEquals(0, niv().getCase(2, 5).getBonus());
		assertSame(bonus(0), icone(2, 5, 2));
	}

	@Test
	public void job15_modeContinu() throws Exception {
		editeur.selectionneBrique(2);
		// A middle click turns on continuous mode. The label shows On and the menu offers to turn
		// it off.
		clic(0, 0, MouseEvent.BUTTON2);
		assertEquals("On", ((JLabel) champ(editeur, "jLInfosMode")).getText());
		assertNotNull(item("Desactiver le mode continue"));
		// In continuous mode, the mouse entering a cell with no button pressed paints the selected
		// brick, so cells 1 to 3 join cell 0.
		for (int co = 1; co < 4; co++)
			envoyer(souris(MouseEvent.MOUSE_ENTERED, 0, co, MouseEvent.NOBUTTON));
		for (int co = 0; co < 4; co++)
			assertEquals(2, niv().getCase(0, co).getType());
		SwingUtilities.invokeAndWait(() -> item("Desactiver le mode continue").doClick());
		assertEquals("Off", ((JLabel) champ(editeur, "jLInfosMode")).getText());
		// With continuous mode off, entering a cell changes nothing.
		envoyer(souris(MouseEvent.MOUSE_ENTERED, 0, 5, MouseEvent.NOBUTTON));
		assertEquals(0, niv().getCase(0, 5).getType());
	}

	@Test
	public void job16_fond() throws Exception {
		// A different path is set first, so the check below shows that the chooser's choice
		// replaced it.
		niv().setChemin("autre.png");
		// The file chooser is modal, so the click goes through invokeLater and choisirFichier
		// answers the chooser.
		SwingUtilities.invokeLater(() -> ((JButton) champ(editeur, "jBScreen")).doClick());
		choisirFichier("Images/Niveaux/defaut.png");
		// The new path is applied on the event thread after the chooser closes, so the test polls
		// for it.
		attendre(() -> niv().getChemin().equals("Images/Niveaux/defaut.png"));
		assertEquals("Images/Niveaux/defaut.png", ((JTextField) champ(editeur, "jTScreen")).getText());
		// un fichier hors du dossier Images est refuse, le fond reste
		SwingUtilities.invokeLater(() -> ((JButton) champ(editeur, "jBScreen")).doClick());
		// A file outside the Images folder is rejected with a warning, and the previous background
		// is kept.
		choisirFichier("pom.xml");
		JDialog avertissement = dialogue();
		assertEquals("Le fond doit etre une image du dossier Images.", trouver(avertissement, JOptionPane.class).getMessage());
		SwingUtilities.invokeAndWait(() -> avertissement.dispose());
		assertEquals("Images/Niveaux/defaut.png", niv().getChemin());
	}

	@Test
	public void job17_enregistrer() throws Exception {
		editeur.selectionneBrique(1);
		clic(0, 0, MouseEvent.BUTTON1);
		// The level has no number yet, so Enregistrer opens a modal prompt for one.
		SwingUtilities.invokeLater(() -> item("Enregistrer").doClick());
		// Enregistrer sans numero demande le numero, comme Enregistrer sous...
		JTextField numero = trouver(dialogue(), JTextField.class);
		SwingUtilities.invokeAndWait(() -> {
			numero.setText("77");
			// The dialog's default button confirms the number, as pressing Enter would.
			numero.getRootPane().getDefaultButton().doClick();
		});
		attendre(() -> new File("Niveaux/niveau77.sb").exists());
		attendre(() -> editeur.getTitle().equals("Editeur de niveaux ShootBreaker :: Niveau 77"));
		// Now that the level has a number, Enregistrer saves at once with no dialog, so
		// invokeAndWait can be used.
		clic(0, 1, MouseEvent.BUTTON1);
		SwingUtilities.invokeAndWait(() -> item("Enregistrer").doClick());
		// le jeu lit le fichier ecrit
		Environnement.reset();
		// init(76) makes the game load level 77, the file just saved, with bricks at columns 0 and
		// 1 of row 0.
		NiveauManager.init(76);
		// Type-1 bricks are loaded as EnnemiBasique. The one in column 1 lands at x = 20 + 41 = 61
		// and y = 35, as the game lays out cells.
		assertEquals(2, NiveauManager.getNiveauManager().getEnnemis().size());
		assertTrue(NiveauManager.getNiveauManager().getEnnemi(1) instanceof EnnemiBasique);
		assertEquals(61, NiveauManager.getNiveauManager().getEnnemi(1).getX());
		assertEquals(35, NiveauManager.getNiveauManager().getEnnemi(1).getY());
	}

	@Test
	public void job18_charger() throws Exception {
		SwingUtilities.invokeLater(() -> item("Charger").doClick());
		choisirFichier("Niveaux/niveau1.sb");
		attendre(() -> editeur.getTitle().equals("Editeur de niveaux ShootBreaker :: Niveau 1"));
		// The expected type and bonus come from the contents of Niveaux/niveau1.sb.
		assertEquals(4, niv().getCase(3, 4).getType());
		assertSame(brique(4), icone(3, 4, 1));
		assertEquals(1, niv().getCase(3, 6).getBonus());
		assertSame(bonus(1), icone(3, 6, 2));
	}

	@Test
	public void job19_nouveau() throws Exception {
		// le niveau est amene comme Charger le fait
		SwingUtilities.invokeAndWait(() -> {
			// This is the same pair of calls Charger makes, run together on the event thread.
			editeur.afficheNiveau("niveau1.sb");
			editeur.changerTitre();
		});
		assertEquals("Editeur de niveaux ShootBreaker :: Niveau 1", editeur.getTitle());
		SwingUtilities.invokeAndWait(() -> item("Nouveau").doClick());
		// Nouveau resets the title and every cell, and both icon layers go back to the entries at
		// index 0.
		assertEquals("Editeur de niveaux ShootBreaker :: Sans Titre", editeur.getTitle());
		assertEquals(0, niv().getCase(3, 4).getType());
		assertSame(brique(0), icone(3, 4, 1));
		assertSame(bonus(0), icone(3, 6, 2));
	}

	@Test
	public void job20_tester() throws Exception {
		long debut = System.currentTimeMillis();
		// niveau vide : le jeu le finit seul (intro, fin de niveau, fin du jeu), puis se termine
		SwingUtilities.invokeAndWait(() -> item("Tester").doClick());
		// l'editeur n'est pas bloque pendant la partie
		assertTrue(System.currentTimeMillis() - debut < 7000);
		// While the test game runs, the level is held in the temporary file Niveaux/niveau999.sb.
		attendre(() -> new File("Niveaux/niveau999.sb").exists());
		// When the game ends, the temporary file is deleted and the editor's level number goes
		// back to 0.
		attendre(() -> !new File("Niveaux/niveau999.sb").exists() && niv().getNiv() == 0);
		// The game's own modes, run one after another, take more than 7 s. A result under 7 s
		// would mean the game ended too early.
		assertTrue(System.currentTimeMillis() - debut > 7000);
	}

	@Test
	public void job21_quitter() throws Exception {
		// From here on, System.exit records its status and throws instead of stopping the JVM.
		intercepterSortie();
		try {
			// The SecurityException thrown inside the event thread comes back from invokeAndWait
			// wrapped in another exception. It is ignored, and only the recorded status is
			// checked.
			SwingUtilities.invokeAndWait(() -> item("Quitter").doClick());
		} catch (Exception e) {
		}
		assertEquals(Integer.valueOf(0), statutSortie);
	}
}

/*
 * Builds the main menu's five options and answers which one the player confirmed. Each query
 * method returns true only when choix equals its own index and Enter is pressed, so at most one of
 * them is true on a given check. The order of the image arrays must match those indices.
 */
package menus;

import java.awt.Toolkit;

import javax.swing.ImageIcon;

public class MenuPrincipal extends Menu
{
	private static final long serialVersionUID = 1L;

	public MenuPrincipal()
	{
		super();
		// menu holds each option's normal image and menuChoix its highlighted image at the same
		// index; both arrays need the same length and order.
		menu = new ImageIcon[5];
		menuChoix = new ImageIcon[5];		
		menu[0] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/lancerJeu0.png"));
		menu[1] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/options0.png"));
		menu[2] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/scores0.png"));
		menu[3] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/aide0.png"));
		menu[4] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/quitterJeu0.png"));
		menuChoix[0] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/lancerJeu1.png"));
		menuChoix[1] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/options1.png"));
		menuChoix[2] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/scores1.png"));
		menuChoix[3] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/aide1.png"));
		menuChoix[4] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/quitterJeu1.png"));
		typeDeMenu = "MenuPrincipal";
		fond = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/menu.png"));
	}
	

	
	/**
	 * With choix at 0 and Enter pressed, only lancerJeu returns true; the four methods below
	 * follow the same pattern for indices 1 to 4.
	 */
	public boolean lancerJeu()
	{
		if((choix == 0 &&clavier.estEntrer()))
		{
			return true;
		}
			
		return false;
	}
	
	public boolean menuOptions()
	{
		if((choix == 1 &&clavier.estEntrer()))
		{
			return true;
		}
			
		return false;
	}
	
	public boolean menuScore()
	{
		if((choix == 2 &&clavier.estEntrer()))
		{
			return true;
		}
			
		return false;
	}
	
	public boolean menuAide()
	{
		if((choix == 3 &&clavier.estEntrer()))
		{
			return true;
		}
			
		return false;
	}
	
	/**
	 * Index 4 is the last entry, the quit option loaded above.
	 */
	public boolean quitterJeu()
	{
		if((choix == 4 &&clavier.estEntrer()))
		{
			return true;
		}
			
		return false;
	}
	
	
	
	
}

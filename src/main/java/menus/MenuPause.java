/*
 * Shows a two-option pause overlay, continue or quit, on top of the game. The caller polls
 * continuer and retourAuMenu for the player's answer and draws the overlay with dessiner; the
 * highlighted option follows choix, inherited from Menu.
 */
package menus;

import controles.ImageManager;

import java.awt.Graphics2D;
import java.awt.Toolkit;

import javax.swing.ImageIcon;

public class MenuPause extends Menu
{
	public MenuPause()
	{
		super();
		menu = new ImageIcon[2];
		menuChoix = new ImageIcon[2];		
		menu[0] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/continuer0.png"));
		menu[1] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/quitterJeu0.png"));
		menuChoix[0] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/continuer1.png"));
		menuChoix[1] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/quitterJeu1.png"));
	}

	
	public boolean continuer()
	{
		// Escape returns true whatever option is selected, so it always resumes the game.
		if((choix == 0 && clavier.estEntrer()) || clavier.estEchappe())
		{
			return true;
		}
			
		return false;
	}
	
	public boolean retourAuMenu()
	{
		if((choix == 1 && clavier.estEntrer()))
		{
			return true;
		}
			
		return false;
	}

	
	public void dessiner(Graphics2D g)
	{
		g.drawImage(ImageManager.getImagemanager().getImageInfos(3).getImage(),362,284,null);
			
		for(int i =0;i<menu.length;i++)
			{
				if(i == choix)
				{
					// Options stack 35 pixels apart, so option 1 sits at y=385.
					g.drawImage(menuChoix[i].getImage(),420,350+(i*35),null);
				}
				else
				{
					g.drawImage(menu[i].getImage(),420,350+(i*35),null);
				}		
			}
	}
		
	
	
}

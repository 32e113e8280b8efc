/*
 * Switches an AWT frame to exclusive full-screen mode on the default screen device and back. It
 * records whether the switch, including the display mode change, succeeded.
 */
package controles;

import java.awt.DisplayMode;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

public class ScreenManager
{
	private boolean isFullScreen;
	private GraphicsDevice gd;
	
	public ScreenManager()
	{
		isFullScreen = false;
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		gd = ge.getDefaultScreenDevice();
	}
	
	public void setFullScreen(Frame window,DisplayMode displayMode)
	{
		if (window != null)
		{
			// The frame is disposed first because decoration can only be changed while the frame
			// is not displayable.
			window.dispose();
			if(gd.isFullScreenSupported())
			{
				window.setUndecorated(true);
				window.setResizable(false);
				gd.setFullScreenWindow(window);
				if (displayMode != null && gd.isDisplayChangeSupported())
				{
					try
					{
						gd.setDisplayMode(displayMode);
						isFullScreen = true;
					}
					catch (Exception e)
					{
					}
				}
			}
			else
			{
				System.err.println("Mode Plein Ecran Non Suporte");
			}
			// Without a successful display mode change the frame is put back into windowed mode,
			// so a full-screen window at the old resolution is not kept.
			if (!isFullScreen)
			{
				restoreFullScreen(window);
			}
		}
		else
		{
			System.err.println("Erreur, Fenetre invalide");
		}
	}
	
	public void restoreFullScreen(Frame window)
	{
		if(isFullScreen || gd.getFullScreenWindow() == window)
		{
			try
			{
				window.dispose();
				gd.setFullScreenWindow(null);
			}
			catch (Exception e)
			{
			}
			window.setUndecorated(false);
		}
		window.setVisible(true);
		// With no parent the frame is centred on the screen.
		window.setLocationRelativeTo(window.getParent());

		isFullScreen = false;
	}

	public boolean isFullScreen()
	{
		return isFullScreen;
	}
}

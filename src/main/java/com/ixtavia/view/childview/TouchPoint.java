/*
 * Holds one x/y position; the no-argument constructor sets both coordinates to -1.
 */
package com.ixtavia.view.childview;

class TouchPoint
{
	public float posX;
	public float posY;
	
	public TouchPoint()
	{
		posX = -1;
		posY = -1;
	}
	
	public TouchPoint(float x, float y)
	{
		posX = x;
		posY = y;
	}
}

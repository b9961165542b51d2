// Stand-in for the cocos2d-x engine's GL view: it keeps the text field the game hands it.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.widget.EditText;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	public EditText textField;

	public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) { super(context, attrs); }

	public void setTextField(EditText pTextField) { textField = pTextField; }
}

package res;

import com.belvelor.jeulkung.R;

public class Styleable {
    public static final int[] roundedLinearLayout = R.styleable.RoundedLinearLayout;
    public static final int roundedLinearLayoutCornerRadius = R.styleable.RoundedLinearLayout_cornerRadius;
    public static final int roundedLinearLayoutStrokeColor = R.styleable.RoundedLinearLayout_strokeColor;
    public static final int roundedLinearLayoutStrokeWidth = R.styleable.RoundedLinearLayout_strokeWidth;
}

/*
 * Builds and drives an OpenGL chart screen for twelve month groups of income, expense and balance
 * data, read from a ChartData extra in the launching intent. onCreate reads the display size,
 * sizes the overlay labels and creates six horizontal axis lines. It then adds grid lines,
 * markers, transaction bars, balance bar series, bar groups, buckets, separators and twelve month
 * bars to a ChartRenderer that draws only on request. The static ChartRenderer.selection holds the
 * view mode, series filter and selected month range. Touch handling and the two button listeners
 * change it, then recompute the y-axis labels and static scales, update the month text, bars and
 * scroll, and request a redraw. createAxisLines must run before either show method, because
 * highlightAxis throws while the axis list is null.
 */
package com.jaldavik.smob.android;

import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.smob.android.view.InterceptingGLSurfaceVIew;

import app.strings.StringTable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

import sf.AxisLine;
import sf.BarBucket;
import sf.BarGroup;
import sf.BarSeries;
import sf.ChartData;
import sf.ChartLayout;
import sf.ChartModes;
import sf.ChartRenderer;
import sf.GridLine;
import sf.Marker;
import sf.MonthBar;
import com.jaldavik.smob.android.R;
import sf.Separator;
import sf.Shape;
import sf.Textures;
import sf.Bar;

public class Charting extends BaseFragmentActivity
{
	/**
	 * Minimum horizontal travel in pixels, between a single finger going down in the upper area
	 * and lifting, that counts as a swipe shifting the selection by one month.
	 */
	private static final float MIN_SWIPE_WIDTH = 50.0f;
	ChartRenderer renderer;

	private ChartData data;

	private GLSurfaceView glView;

	private ArrayList<MonthBar> monthBars;

	/**
	 * Index 0 to 5 of the axis highlighted in balance mode, as returned by showBalanceChart;
	 * income/expense mode highlights axis 0 without writing this field.
	 */
	private int highlightedAxis = 0;	
	/**
	 * Holds the six axis lines bottom to top, so index i sits at ChartLayout.axisYi; it stays null
	 * until createAxisLines runs.
	 */
	private Vector<AxisLine> axisLines;

	/**
	 * X position where a finger went down in the upper area; selectMonth sets it to -1 so that the
	 * lift after a tap on the month strip is not treated as a swipe.
	 */
	private float touchStartX;

	/**
	 * Pattern comes from the string table; every y label formats its amount with this and then
	 * appends " €".
	 */
	private DecimalFormat currencyFormat = new DecimalFormat(StringTable.get(9689));
	
	//UI Elements
	private ImageView balanceHistoryButton;
	private ImageView incomeExpenseButton;
	private ImageView incomeExpenseState;
	
	private TextView monthText;
	private TextView yLabel0;
	private TextView yLabel1;
	private TextView yLabel2;
	private TextView yLabel3;
	private TextView yLabel4;
	private TextView yLabel5;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.charting);
		this.setTitle(getString(R.string.nbf_charting_diagram));
	
		// All later data calls read this object, so the screen depends on the intent carrying the
		// "mIncome" extra.
		data = (ChartData)getIntent().getSerializableExtra("mIncome");
		
		Display display = getWindowManager().getDefaultDisplay();
		
		Point size = new Point(); 
		display.getSize(size);
		// The display size is stored statically before layoutLabels and all geometry below, which
		// read it back through displayX and displayY.
		ChartRenderer.setDisplayX(size.x);
		ChartRenderer.setDisplayY(size.y);
		
		layoutLabels();
			
		//setup label 
		monthText = (TextView)findViewById(R.id.charting_textview_month);
		yLabel0 = (TextView)findViewById(R.id.charting_textview_yaxis_0);
		yLabel1 = (TextView)findViewById(R.id.charting_textview_yaxis_1);
		yLabel2 = (TextView)findViewById(R.id.charting_textview_yaxis_2);
		yLabel3 = (TextView)findViewById(R.id.charting_textview_yaxis_3);
		yLabel4 = (TextView)findViewById(R.id.charting_textview_yaxis_4);
		yLabel5 = (TextView)findViewById(R.id.charting_textview_yaxis_5);
		
		//setup buttons
		incomeExpenseButton = (ImageView)findViewById(R.id.charting_button_income_expense);
		incomeExpenseState = (ImageView)findViewById(R.id.charting_state_income_expense);
		
		balanceHistoryButton = (ImageView)findViewById(R.id.charting_button_balance_history);
	
		//setup opengl context for rendering the charts
		glView = new InterceptingGLSurfaceVIew(this);
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.layout_charting);
		// Index 0 places the GL view behind the layout's other children, so labels, fades and
		// buttons draw over the chart.
		layout.addView(glView, 0);
							
		renderer = new ChartRenderer(this);
		glView.setRenderer(renderer);
		// Frames are drawn only on requestRender, which is why every state change in this class
		// ends by calling requestRedraw.
		glView.setRenderMode( GLSurfaceView.RENDERMODE_WHEN_DIRTY );
		glView.setOnTouchListener( touchListener );
		
		// Button images follow the view mode already stored in the static selection, not a mode
		// passed to this screen.
		updateIncomeExpenseButtons();		
		
		//get data
		Textures.init();
		Textures.greenFade = BitmapFactory.decodeResource(getResources(), R.drawable.tex_dayfade_green);
		Textures.redFade = BitmapFactory.decodeResource(getResources(), R.drawable.tex_dayfade_red);
		float[] income = data.incomes();
		float[] expenses = data.expenses();
		float[] balance = data.balances();
		String[] categoryNames = data.categories();
		String[] monthNames = data.monthLabels();
		
		final float px = ChartRenderer.displayX();
		final float py = ChartRenderer.displayY();
		
		// One barUnit is the width of one category group, three quarters of the display. Example
		// at 800 px wide: barUnit 600, barCenterOffset 300, barOffset = 100 - 3300 = -3200, so the
		// first group starts 5.5 units left of px/8.
		ChartLayout.barUnit = px * 3.0f / 4.0f;
		float barCenterOffset = ChartLayout.barUnit/2.0f;
		float barOffset = px/8.0f - 5.5f * ChartLayout.barUnit;
		
		//draw axis lines
		createAxisLines();		
		
		// Labels and scales are set for the stored mode; any mode other than the two handled here
		// aborts creation.
		switch(ChartRenderer.selection.viewMode())
		{
			case BalanceHistory:
				highlightedAxis = showBalanceChart();
				break;
			case IncomeExpense:
				showIncomeExpense();
				break;
			default:
				throw new IllegalStateException("unknown Charting state");
		}
		
		BarSeries incomeBars = new BarSeries();
		BarSeries expenseBars = new BarSeries();
		incomeBars.setSign(Textures.Sign.Positive);
		expenseBars.setSign(Textures.Sign.Negative);
		incomeBars.alpha = 0.5f;
		expenseBars.alpha = 0.5f;
		
		float[] incomeValues = new float[balance.length];
		float[] expenseValues = new float[balance.length];
		
		for(int i = 0; i < balance.length; i++)
		{
			incomeValues[i] = 0;
			expenseValues[i] = 0;
		}
		
		String lastCategory = "";
		boolean lastIsDark = false;
		int currentGroup = 0;
		// Starts at -0.6 and grows by 0.01 per group; the value is written into each grid line's
		// alpha field.
		float currentBar = -0.6f;
		
		// Consecutive entries with the same category name form one group, and currentGroup counts
		// groups started so far, so currentGroup - 1 indexes the group being filled.
		// categoryNames, expenses and balance are read with the same index, so they must be at
		// least as long as income.
		for(int i=0;i<income.length;++i)
		{
			if(!categoryNames[i].equals(lastCategory))
			{
				lastCategory = categoryNames[i];
				GridLine line = new GridLine();
				// The grid line starts from the group's first transaction position, shifted right
				// by half a unit and back by barUnit/60.
				line.x = barOffset + barCenterOffset - ChartLayout.barUnit/60.0f;
				line.width = ChartLayout.barUnit;
				++currentGroup;
				line.y = py *  7.0f / 12.0f;
				line.height = py * 3.0f / 4.0f ;
				
				line.alpha  = currentBar;
				currentBar = (float)(currentBar + 0.01);
				
				// Group backgrounds alternate between two light greys.
				if(lastIsDark == true)
				{
					line.setColor(0.95f, 0.95f, 0.95f, 1.0f);
				}
				else
				{			
					line.setColor(0.89f, 0.89f, 0.89f, 1.0f);
				}
				
				lastIsDark = !lastIsDark;
				renderer.add(line);
				
				float[] groupIncome = data.groupIncome();
				
				//is there an income for the current group?
				if(Math.abs(groupIncome[currentGroup-1]) > 0.001f)
				{
					Marker mark = new Marker(true);
					mark.x = barOffset + ChartLayout.barUnit * 1.0f/3.0f;
					mark.height = Math.abs(data.groupIncome()[currentGroup-1]);
					mark.width = ChartLayout.barUnit/4.0f;
					mark.y = py * 3.0f / 9.0f + mark.height/2.0f;
					mark.alpha = 0.5f;
					mark.setSign(Textures.Sign.Positive);
					mark.groupIndex = currentGroup - 1;
					renderer.add(mark);
					
				}
				
				//is there an expense for the current group?
				if(Math.abs(data.groupExpense()[currentGroup-1]) > 0.001f)
				{
					Marker mark = new Marker(false);
					mark.x = barOffset + ChartLayout.barUnit * 2.0f/3.0f;
					mark.height = Math.abs(data.groupExpense()[currentGroup-1]);
					mark.width = ChartLayout.barUnit/4.0f;
					mark.y = py * 3.0f / 9.0f + mark.height/2.0f;
					mark.alpha = 0.5f;
					mark.setSign(Textures.Sign.Negative);
					mark.groupIndex = currentGroup - 1;
					renderer.add(mark);
					
				}
				
			}
			
			// Near-zero amounts are skipped. Each income bar starts at the transaction's offset
			// and its expense bar sits one bar width (barUnit/80) to the right.
			if( Math.abs(income[i]) > 0.001f)
			{
				Shape bar = new Bar(true);
				bar.x = barOffset;
				bar.height = Math.abs(income[i]);
				bar.width = ChartLayout.barUnit/80.0f;
				bar.y = py * 3.0f / 9.0f + bar.height/2.0f;
				bar.alpha = 0.5f;
				bar.setSign(Textures.Sign.Positive);
				bar.groupIndex = currentGroup - 1;
				renderer.add(bar);
			}
			
			if(Math.abs(expenses[i]) > 0.001f)
			{
				Shape bar = new Bar(false);
				bar.x = ChartLayout.barUnit/80.0f + barOffset;
				bar.height = Math.abs(expenses[i]);
				bar.width = ChartLayout.barUnit/80.0f;
				bar.y = py * 3.0f / 9.0f + bar.height/2.0f;
				bar.alpha = 0.5f;
				bar.setSign(Textures.Sign.Negative);
				bar.groupIndex = currentGroup - 1;
				renderer.add(bar);
			}

			//set balance chart data
			if(balance[i] > 0)
			{
				incomeValues[i] = balance[i];
			}else
			{
				expenseValues[i] = balance[i];
			}			
			
			// The clamp keeps the index non-negative should no group have been started yet.
			int index =currentGroup < 1 ? 0: currentGroup - 1;
			
			int transactionsInGroup = data.groupSize(index);		
			
			// Each group's transactions share one barUnit. Example: barUnit 600 and a group of 4
			// moves the offset 150 per transaction, 600 for the whole group, so the next group
			// begins exactly one unit later.
			barOffset += ChartLayout.barUnit / transactionsInGroup;			
		}
				
		// Both series share the same x offsets from the data; only the values differ.
		incomeBars.barOffsets( incomeValues, data.barOffsets() );		
		
		incomeBars.y = ChartLayout.axisY0;
		incomeBars.x = ChartLayout.barUnit * -5.35f;
		incomeBars.alpha = 0.5f;
		renderer.add(incomeBars);
		
		expenseBars.barOffsets( expenseValues, data.barOffsets() );
		expenseBars.y = ChartLayout.axisY0;
		expenseBars.x = ChartLayout.barUnit * -5.35f;
		expenseBars.alpha = 0.5f;
		renderer.add(expenseBars);
				
		BarGroup pos = new BarGroup(incomeBars);
		BarGroup neg = new BarGroup(expenseBars);
		
		// maxAbs is the larger magnitude of the data extremes, and scaleY maps it to one twelfth
		// of the display height; it is 0 when both extremes are 0, avoiding a division by zero.
		// Example: min -400, max 300, height 480 gives 40 / 400 = 0.1.
		float maxAbs = Math.abs(data.minValue());
		maxAbs = Math.max(maxAbs, Math.abs(data.maxValue()));
		float scaleY = maxAbs > 0.0f ? ChartRenderer.displayY()/12.0f/maxAbs : 0.0f;
		pos.x = ChartRenderer.displayX()/320.0f;
		neg.x = ChartRenderer.displayX()/320.0f;
		pos.width = 1.0f/9.0f;
		neg.width = 1.0f/9.0f;
		pos.height = scaleY;
		neg.height = scaleY;
		
		float niceMax = data.maxValue();
		float niceMin = data.minValue();
		float zeroOffset = 0.0f;
		// All non-positive data lifts the groups by py/12, all non-negative data leaves them at 0,
		// and mixed data lifts them by the negative share. Example: min -100, max 300, height 480
		// gives ratio 100/400 = 0.25 and offset 10.
		if(niceMax < 0.001f)
		{
			zeroOffset = py/12.0f;
		}
		else if(niceMin > -0.001f)
		{
			zeroOffset = 0;
		}
		else
		{
			float zeroRatio = Math.abs(niceMin) / (niceMax - niceMin);
			zeroOffset = py * zeroRatio / 12.0f;
		}		
		
		pos.y = pos.height/2.0f + ChartRenderer.displayY()/16.0f + zeroOffset;
		neg.y = neg.height/2.0f + ChartRenderer.displayY()/16.0f + zeroOffset;			
		
		renderer.add(pos);
		renderer.add(neg);
		
		addBarBuckets();
		
		renderer.setVerticalOffset(0.0f);
		// Shifts the whole chart 4.5 units left, matching the -5.35 unit x of the bar series.
		renderer.setHorizontalOffset(ChartLayout.barUnit * -4.5f);
		
		updateMonthText();
		
		//Setup the listener for the buttons
		incomeExpenseButton.setOnClickListener(new IncomeExpenseClickListener());
		balanceHistoryButton.setOnClickListener(new BalanceHistoryClickListener());
		
		//Draw separators
		Separator sepTop = new Separator(true, ChartRenderer.displayX() * 9.0f / 12.0f);		
		renderer.add(sepTop);
		
		Separator sepBot = new Separator(false, ChartRenderer.displayX() );
		renderer.add(sepBot);
		
		//Month bar
		monthBars = new ArrayList<MonthBar>(12);
		float basePos = ChartRenderer.displayX()/24.0f;
		float increment = ChartRenderer.displayX()/12.0f;
		for(int i = 0; i < 12; ++i)
		{
			MonthBar b = new MonthBar();
			b.width = ChartRenderer.displayX()/12.0f + 1;
			b.height = ChartRenderer.displayY() * 54.0f/320.0f;
			b.y = ChartRenderer.displayY() * 27.0f/320.0f;
			b.alpha = 0.6f;
			b.x = basePos; 
			// Odd and even months alternate between two greys.
			if(i % 2 == 1)
			{
				b.setColor(0.60f, 0.60f, 0.60f, 0.85f);
			}
			else
			{
				b.setColor(0.52f, 0.52f, 0.52f, 0.85f);
			}
			basePos = Math.round(basePos + increment);
			renderer.add(b);
			monthBars.add(b);
		}
		
		// Expects at least twelve labels; setMonthLabels reads indices 0 to 11.
		setMonthLabels(monthNames);
		
		// The scroll is set before refresh so the first frame already shows the selected months.
		updateScrollOffset();
		renderer.refresh();
		
		updateMonthDays();
		
		updateMonthBars();
		
		this.requestRedraw();
	}

	/**
	 * Scales overlay views against a 320 px reference height using integer arithmetic, which
	 * truncates. Example at height 480: fade height 480 * 242 / 320 = 363. The fade widths and
	 * axis label paddings also derive from the height, not the width, so each label sits at a
	 * fixed fraction of the screen height.
	 */
	private void layoutLabels()
	{
		View fadeLeft = findViewById(R.id.charting_fade_left);
		View fadeRight = findViewById(R.id.charting_fade_right);
		
		fadeLeft.getLayoutParams().height = ChartRenderer.displayY() * 242 / 320;
		fadeRight.getLayoutParams().height = ChartRenderer.displayY() * 242 / 320;
		fadeLeft.getLayoutParams().width= ChartRenderer.displayY() * 70 / 320;
		fadeRight.getLayoutParams().width = ChartRenderer.displayY() * 72 / 320;
		
		findViewById(R.id.charting_layout_mondays).setPadding( 0, 0, 0,  ChartRenderer.displayY() * 53/ 320 );

		findViewById(R.id.charting_textview_yaxis_5).setPadding( 0, 0, 0,  ChartRenderer.displayY() * 267/ 320 );
		findViewById(R.id.charting_textview_yaxis_4).setPadding( 0, 0, 0,  ChartRenderer.displayY() * 227/ 320 );
		findViewById(R.id.charting_textview_yaxis_3).setPadding( 0, 0, 0,  ChartRenderer.displayY() * 187/ 320 );
		findViewById(R.id.charting_textview_yaxis_2).setPadding( 0, 0, 0,  ChartRenderer.displayY() * 147/ 320 );
		findViewById(R.id.charting_textview_yaxis_1).setPadding( 0, 0, 0,  ChartRenderer.displayY() * 107/ 320 );
		findViewById(R.id.charting_textview_yaxis_0).setPadding( 0, 0, 0,  ChartRenderer.displayY() * 67/ 320 );
	}
	
	/**
	 * Shows the start month name, or "start - end" when a range is selected; both indices come
	 * from the static selection.
	 */
	private void updateMonthText()
	{
		if(ChartRenderer.selection.isRangeSelected() == false)
		{
			monthText.setText(data.monthNames()[ChartRenderer.selection.startMonth()]);			
		}
		else
		{
			monthText.setText(data.monthNames()[ChartRenderer.selection.startMonth()] + " - " + 
					data.monthNames()[ChartRenderer.selection.endMonth()] );					
		}
	}
	
	/**
	 * Adds twelve pairs of fully transparent buckets, income then expense, one pair per group.
	 * scale maps data.scaleMax to one twelfth of the display height. Pairs start at px/30 and step
	 * px/12, the expense bucket sitting px/48 right of its income bucket.
	 */
	private void addBarBuckets()
	{
		
		float px = ChartRenderer.displayX();
		float py = ChartRenderer.displayY();
		float offset = px/30.0f;
		float scale = py/12.0f/data.scaleMax();
		
		for(int i=0; i < 12;++i,offset+=px/12.0f)
		{
			BarBucket b = new BarBucket();
			b.x = offset;
			b.height = Math.abs(data.groupIncome()[i]) * scale;
			b.width = px/60.0f;
			b.y = b.height/2.0f+py/16.0f;
			b.alpha = 0.0f;
			b.setSign(Textures.Sign.Positive);
			renderer.add(b);
			
			BarBucket n = new BarBucket();
			n.x = offset + px/48.0f;
			n.height = Math.abs(data.groupExpense()[i]) * scale;
			n.width = px/60.0f;
			n.y = n.height/2.0f+py/16.0f;
			n.alpha = 0.0f;
			n.setSign(Textures.Sign.Negative);
			renderer.add(n);
		}
	}
	
	private void setMonthLabels(String[] months)
	{
		((TextView)findViewById(R.id.charting_textview_month1)).setText(months[0]);
		((TextView)findViewById(R.id.charting_textview_month2)).setText(months[1]);
		((TextView)findViewById(R.id.charting_textview_month3)).setText(months[2]);
		((TextView)findViewById(R.id.charting_textview_month4)).setText(months[3]);
		((TextView)findViewById(R.id.charting_textview_month5)).setText(months[4]);
		((TextView)findViewById(R.id.charting_textview_month6)).setText(months[5]);
		((TextView)findViewById(R.id.charting_textview_month7)).setText(months[6]);
		((TextView)findViewById(R.id.charting_textview_month8)).setText(months[7]);
		((TextView)findViewById(R.id.charting_textview_month9)).setText(months[8]);
		((TextView)findViewById(R.id.charting_textview_month10)).setText(months[9]);
		((TextView)findViewById(R.id.charting_textview_month11)).setText(months[10]);
		((TextView)findViewById(R.id.charting_textview_month12)).setText(months[11]);
	}
	
	/**
	 * Highlights the bottom axis, finds the largest value to show, rounds a fifth of it up to a
	 * readable step and labels six axes from 0 to five steps. A range uses the grouped income and
	 * expense totals; a single month uses the series arrays. The series filter picks income,
	 * expense or their maximum.
	 */
	private void showIncomeExpense()
	{
		//set chart data
		this.highlightAxis(0);
	
		// Stays -1 if the filter matches no case, which the step rounding below turns into a step
		// of 1.
		float max = -1;
		if(ChartRenderer.selection.isRangeSelected())
		{
			float tMax = data.maxInRange(data.groupIncome(), ChartRenderer.selection.startMonth(), ChartRenderer.selection.endMonth());
			float eMax = data.maxInRange( data.groupExpense(), ChartRenderer.selection.startMonth(), ChartRenderer.selection.endMonth() );
			switch(ChartRenderer.selection.seriesFilter())
			{
			case Both:
				max = Math.max(eMax, tMax);
				break;
			case ExpenseOnly:
				max = eMax;
				break;
			case IncomeOnly:
				max = tMax;
				break;
			default:
				break;
			}			
		}
		else
		{
			// Determine the maximum chart value
			switch(ChartRenderer.selection.seriesFilter())
			{
			case Both:				
				max = data.maxInRange( data.totalSeries(), ChartRenderer.selection.startMonth(), ChartRenderer.selection.endMonth() );
				break;
			case ExpenseOnly:
				max = data.maxInRange(data.expenseSeries(), ChartRenderer.selection.startMonth(), ChartRenderer.selection.endMonth());
				break;
			case IncomeOnly:				
				max = data.maxInRange(data.incomeSeries(), ChartRenderer.selection.startMonth(), ChartRenderer.selection.endMonth());
				break;								
			default:
				break;
			}
		}
		
		// Rounds a fifth of the maximum up to the next multiple of its leading power of ten. The
		// comparisons are strict, so an exact multiple still moves up. Example: max 3700 gives
		// 740, base 100, and 800 > 740 picks 800, labelling 0 to 4000; a step of 200 becomes 300.
		// Any step below 1 becomes 1.
		int labelInc = (int)(max / 5.0f);
		
		if(labelInc  < 1)
		{
			labelInc = 1;			
		}
		else
		{
			// The digit count of the whole number gives its power of ten, e.g. 740 has 3 digits,
			// so base is 100.
			int exp = String.valueOf(labelInc).length();
			int base = (int)Math.pow(10, exp-1);
			if(base * 2 > labelInc)
			{
				labelInc = base*2;
			}
			else if(base * 3 > labelInc)
			{
				labelInc = base*3;
			}
			else if(base * 4 > labelInc)
			{
				labelInc = base*4;
			}
			else if(base * 5 > labelInc)
			{
				labelInc = base*5;
			}
			else if(base * 6 > labelInc)
			{
				labelInc = base*6;
			}
			else if(base * 7 > labelInc)
			{
				labelInc = base*7;
			}
			else if(base * 8 > labelInc)
			{
				labelInc = base*8;
			}
			else if(base * 9 > labelInc)
			{
				labelInc = base*9;
			}
			else
			{
				labelInc = base*10;
			}
		}
		
		//update the labels
		yLabel0.setText(currencyFormat.format(0.0) + " €");
		yLabel1.setText(currencyFormat.format(labelInc) + " €");			
		// Multiplying by a long keeps the label values from overflowing int for large steps.
		yLabel2.setText(currencyFormat.format(2L*labelInc) + " €");
		yLabel3.setText(currencyFormat.format(3L*labelInc) + " €");
		yLabel4.setText(currencyFormat.format(4L*labelInc) + " €");
		yLabel5.setText(currencyFormat.format(5L*labelInc) + " €");
		
		//scale ranges
		float scale = ChartRenderer.displayY() * 25 / 40.0f / (labelInc*5.0f);
		Shape.scale = scale;
		
		updateMonthDays();
	}
	
	/**
	 * Hides the five Monday labels, then shows them again only for a single selected month. Month
	 * index 11 is treated as the current month, so the calendar steps back 11 minus the start
	 * month. It then walks that month day by day, labelling up to five Mondays with their day
	 * number.
	 */
	private void updateMonthDays()
	{
		findViewById(R.id.charting_textview_monday1).setVisibility(View.GONE);
		findViewById(R.id.charting_textview_monday2).setVisibility(View.GONE);
		findViewById(R.id.charting_textview_monday3).setVisibility(View.GONE);
		findViewById(R.id.charting_textview_monday4).setVisibility(View.GONE);
		findViewById(R.id.charting_textview_monday5).setVisibility(View.GONE);
		
		if(ChartRenderer.selection.isRangeSelected())
		{
			return;
		}
		
		int startMonth = 11 - ChartRenderer.selection.startMonth();
		Calendar cal = Calendar.getInstance();
		// Moving to day 1 before stepping back keeps the day walk below starting at the first, and
		// stops the month arithmetic clamping from the 29th to 31st into a shorter month.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		while(startMonth > 0)
		{
			cal.add(Calendar.MONTH, -1);
			--startMonth;		
		}
		
		int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		
		int currentDay = 1;
		int mondayCount = 1;
		
		while(currentDay <= lastDay)
		{
			int currentDayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
			if(currentDayOfWeek == Calendar.MONDAY)
			{
				TextView tv = null;
				switch(mondayCount)
				{
				case 1:
					tv = (TextView) findViewById(R.id.charting_textview_monday1);
					break;
				case 2:
					tv = (TextView) findViewById(R.id.charting_textview_monday2);
					break;
				case 3:
					tv = (TextView) findViewById(R.id.charting_textview_monday3);
					break;
				case 4:
					tv = (TextView) findViewById(R.id.charting_textview_monday4);
					break;
				case 5:
					tv = (TextView) findViewById(R.id.charting_textview_monday5);
					break;
				}
				if(tv != null)
				{
					tv.setVisibility(View.VISIBLE);
					tv.setText(String.valueOf(currentDay));
					
					// Pads each label in proportion to the day within the month. Example: barUnit
					// 600, day 8 of 31 gives 75 + 600 * 8 / 31, about 229 px.
					tv.setPadding((int) (ChartLayout.barUnit / 8.0f + (ChartLayout.barUnit * (float) currentDay) / (float) lastDay), 0,0,0);
				}
                ++mondayCount;
			}
			++currentDay;
			cal.add(Calendar.DATE,1);
		}
	}
	
	/**
	 * Finds the balance extremes for the selection, forcing the range to include zero. It then
	 * picks a rounded range whose fifth, used as a step, covers both ends in at most five steps.
	 * The upper end is padded to exactly five steps, the zero axis chosen, labels written, and the
	 * scale and vertical offset set on BarSeries.
	 */
	private int showBalanceChart()
	{
		//set chart data
		float max = data.maxInRange(data.upperBalances(), ChartRenderer.selection.startMonth(), ChartRenderer.selection.endMonth());		
		float min = data.minInRange(data.lowerBalances(), ChartRenderer.selection.startMonth(), ChartRenderer.selection.endMonth());
		
		if(min > -0.001f)
		{
			min = 0;
		}
		if(max < 0.001f)
		{
			max = 0;
		}
		float absRange = max-min;
		float endUpper = 0.0f;
		float endLower = 0.0f;
		
		// Example: min -120, max 300 gives range 420, rounded to 500, step 100. Stepping gives
		// -100/100, -200/200, then 300 with five steps counted, so the result runs -200 to 300 and
		// the ratio 1.5 chooses axis 2, the label showing 0.
		boolean expand = true;
		
		//See which rounded range is above the two values
		do
		{
			absRange = roundToNiceValue(absRange);
			float inc = absRange/5.0f;
			int highlightIndex = 0;
			
			// Each pass extends whichever end still falls short by one step and counts it, so the
			// count is the number of steps needed on both sides together.
			while(min < endLower || max > endUpper)
			{
				if(min < endLower)
				{
					endLower -= inc;
					++highlightIndex;
				}
				
				if(max > endUpper)
				{
					endUpper += inc;
					++highlightIndex;
				}
				
			}						
			// Any spare steps go above, so the axes always span five steps.
			while(highlightIndex < 5)
			{
				endUpper += inc;				
				++highlightIndex;
			}
			
			// Six or more steps mean the range was too small. It grows by an eighth, at least
			// 1.001, and the loop retries with both ends reset. Example: 500 grows to 562.5 and
			// rounds to 600.
			if(highlightIndex < 6)
			{
				expand = false;
			}
			else
			{
				float snap = absRange / 8.0f; 
				if(snap < 1.001f)
				{
					absRange += 1.001f;
				}
				else
				{
					absRange += snap;
				}
				
				endUpper=0;
				endLower=0;			
			}
		}
		while(expand);

		int highlightIndex = chooseScale(endUpper, endLower);
		
		highlightAxis(highlightIndex);
		
		// A step below 0.01 is forced to 1, so the six labels still differ.
		float labelInc = Math.abs((endUpper - endLower) / 5.0f);
		
		if(labelInc < 0.01f)
		{
			labelInc = 1;
		}
					
		//update the labels		
		yLabel0.setText(currencyFormat.format(endLower) + " €");
		yLabel1.setText(currencyFormat.format(endLower + labelInc) + " €");		
		yLabel2.setText(currencyFormat.format(endLower + 2*labelInc) + " €");
		yLabel3.setText(currencyFormat.format(endLower + 3*labelInc) + " €");
		yLabel4.setText(currencyFormat.format(endLower + 4*labelInc) + " €");
		yLabel5.setText(currencyFormat.format(endLower + 5*labelInc) + " €");		
		
		//scale ranges
		float scale = (ChartRenderer.displayY() * 15.0f / 24.0f) / (labelInc*5.0f);
		BarSeries.scale = scale;
		
		updateMonthDays();
		
		// The offset is the distance from the bottom axis to the highlighted one, placing the
		// bars' zero line on that axis.
		switch(highlightIndex)
		{
			case 5:
				BarSeries.offset = ChartLayout.axisY5 - ChartLayout.axisY0;
				break;
			case 4:
				BarSeries.offset = ChartLayout.axisY4 - ChartLayout.axisY0;
				break;
			case 3:
				BarSeries.offset = ChartLayout.axisY3 - ChartLayout.axisY0;
				break;
			case 2:
				BarSeries.offset = ChartLayout.axisY2 - ChartLayout.axisY0;
				break;
			case 1:
				BarSeries.offset = ChartLayout.axisY1 - ChartLayout.axisY0;
				break;
			case 0:
				BarSeries.offset = 0;
				break;
		}	
		return highlightIndex;
	}

	// Rounds the magnitude of a value up to 2, 4, 5, 6, 7, 8, 9 or 10 times its power of ten, keeping the sign
	private int roundToNiceValue(float value)
	{
		boolean positive = value > 0.0f;
		// Truncation to int means 1.9 rounds like 1. Values of magnitude 1 or less return 1 with
		// the sign kept. The bounds are inclusive, so 200 stays 200 while 201 to 400 all become
		// 400, as there is no step of 3.
		int wholeValue = (int) (positive ? value : -value);
		int ret = 1;

		if(wholeValue > 1)
		{
			// Round to the next magnitude
			int exp = String.valueOf(wholeValue).length();
			int base = (int)Math.pow(10, exp-1);
			if(base * 2 >= wholeValue)
			{
				ret = base * 2;
			}
			else if(base * 4 >= wholeValue)
			{
				ret = base * 4;
			}
			else if(base * 5 >= wholeValue)
			{
				ret = base * 5;
			}
			else if(base * 6 >= wholeValue)
			{
				ret = base * 6;
			}
			else if(base * 7 >= wholeValue)
			{
				ret = base * 7;
			}
			else if(base * 8 >= wholeValue)
			{
				ret = base * 8;
			}
			else if(base * 9 >= wholeValue)
			{
				ret = base * 9;
			}
			else
			{
				ret = base*10;
			}
		}

		return positive ? ret : -ret;
	}

	// Chooses a scale based on upper and lower values (including padding)
	// Returns which axis should be highlighted
	private int chooseScale(float upper, float lower)
	{
		int highlightIndex = 0;
		// Nothing below zero puts zero on the bottom axis and nothing above puts it on the top
		// axis. Otherwise a larger share above pushes zero lower. Example: upper 300, lower -200
		// gives 1.5, axis 2; upper 100, lower -300 gives 0.33, axis 4.
		if(lower > -0.01f)
		{
			highlightIndex = 0;
		}
		else if(upper < 0.01)
		{
			highlightIndex = 5;
		}
		else
		{
			float posNegRatio = Math.abs(upper)/Math.abs(lower);

			if(posNegRatio > 2.0f)
			{
			    highlightIndex = 1;
			}
			else if(posNegRatio > 1.0f)
			{
				highlightIndex = 2;
			}
			else if(posNegRatio > 0.5)
			{
				highlightIndex = 3;
			}
			else
			{
				highlightIndex = 4;
			}
		}

		return highlightIndex;
	}
	
	// Highlight the axis with the specified index
	private void highlightAxis( int index )
	{
		// Resets every line to a hidden light grey, then shows only the chosen one in darker grey;
		// an index past the end throws before anything changes.
		if(axisLines == null)
		{
			throw new IllegalStateException("Axis not initialized yet");
		}
		
		if(index >= axisLines.size())
		{
			throw new ArrayIndexOutOfBoundsException("Unknown Axis with index " + index);
		}
		
		// First hide all axis lines
		for(AxisLine a : axisLines)
		{
			a.setColor(0.8f, 0.8f, 0.8f, 1.0f);
			a.alpha = 0.0f;			
		}
				
		axisLines.get(index).setColor(0.4f, 0.4f, 0.4f, 1.0f);
		axisLines.get(index).alpha = 0.6f;

	}
	
	/**
	 * Axis 0 sits at 4/19 of the display height and each next axis is one eighth higher. Example
	 * at height 480: about 101, 161, 221, 281, 341, 401. Their positions go into ChartLayout,
	 * where the bar series and showBalanceChart read them.
	 */
	private void createAxisLines()
	{
		float axis0y = ChartRenderer.displayY() *        4  / 19.0f;
		
		axisLines = new Vector<AxisLine>(6);		
		
		// Only the bottom axis starts visible; the others keep the alpha 0 given in createAxisLine
		// until highlightAxis changes them.
		AxisLine xAxis0 = createAxisLine(axis0y);		
		ChartLayout.axisY0 = axis0y;		
		xAxis0.setColor(0.4f, 0.4f, 0.4f, 1.0f);
		xAxis0.alpha = 0.6f;
		renderer.add(xAxis0);
		axisLines.add(xAxis0);
		
		float axis1y = (float) (axis0y + ChartRenderer.displayY() *        4  / 32.0);
		AxisLine xAxis1 = createAxisLine(axis1y);
		ChartLayout.axisY1 = axis1y;
		
		renderer.add(xAxis1);
		axisLines.add(xAxis1);
		
		float axis2y = (float) (axis1y + ChartRenderer.displayY() *        4  / 32.0);
		AxisLine xAxis2 = createAxisLine(axis2y);
		ChartLayout.axisY2 = axis2y;
		
		renderer.add(xAxis2);
		axisLines.add(xAxis2);
		
		float axis3y = (float) (axis2y + ChartRenderer.displayY() *        4  / 32.0);
		AxisLine xAxis3 = createAxisLine(axis3y);
		ChartLayout.axisY3 = axis3y;
		
		renderer.add(xAxis3);
		axisLines.add(xAxis3);
		
		float axis4y = (float) (axis3y + ChartRenderer.displayY() *        4  / 32.0);
		AxisLine xAxis4 = createAxisLine(axis4y);
		ChartLayout.axisY4 = axis4y;
		
		renderer.add(xAxis4);
		axisLines.add(xAxis4);
		
		float axis5y = (float) (axis4y + ChartRenderer.displayY() *        4  / 32.0);
		AxisLine xAxis5 = createAxisLine(axis5y);
		ChartLayout.axisY5 = axis5y;
		
		renderer.add(xAxis5);
		axisLines.add(xAxis5);		
		
	}
	
	// Create an horizontal axis
	private AxisLine createAxisLine( float y )
	{
		AxisLine xAxis = new AxisLine();

		// Middle of the display width
		xAxis.x = ChartRenderer.displayX() / 2.0f;
		xAxis.y = y;		
		xAxis.width = ChartLayout.barUnit * 12;
		xAxis.height = 1;			
		xAxis.alpha = 0;

		xAxis.setColor(0.8f, 0.8f, 0.8f, 1.0f);
		
		return xAxis;
	}
	
	/**
	 * The GL view routes every touch through handleTouchEvent; returning true consumes the event.
	 */
	View.OnTouchListener touchListener = new View.OnTouchListener()
	{

		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			return handleTouchEvent(event);
		}
	};

	// Handles all touch events and decides if they should be swallowed or passed on
	private boolean handleTouchEvent(MotionEvent event)
	{

		// Uses the window's display size at touch time; the lower fifth of the height is the month
		// strip. Example: width 800 and a tap at x 350 selects month 350 / 800 * 12 = 5.
		Display d = getWindowManager().getDefaultDisplay();
		int x = d.getWidth();
		float yOffset =  d.getHeight() * 4 / 5.0f;
		int action = event.getAction() & MotionEvent.ACTION_MASK;

		if(event.getPointerCount() == 1 && action == MotionEvent.ACTION_DOWN) // A single finger is put down
		{
			if (event.getY() > yOffset) // We are dealing with the lower screen part -> change selected months
			{
				int month = (int) (event.getX()/x * 12.0f);
				selectMonth(month);
			}
			else // We are dealing with the upper screen part -> scroll
			{
				touchStartX = event.getX();				
			}

			return true; // eat the touch event
		}
		else if(event.getPointerCount() == 1 && action == MotionEvent.ACTION_UP) // The finger is lifted
		{
			// Only a lift after a down in the upper area reaches here, because a tap on the strip
			// sets touchStartX to -1. Moving left by more than the swipe width moves the range one
			// month later if the end is before 11; moving right moves it one month earlier if the
			// start is after 0. The view is recomputed even when neither applies.
			if(touchStartX >= 0)
			{
				if (event.getX() - touchStartX < -MIN_SWIPE_WIDTH && ChartRenderer.selection.endMonth() < 11)
				{
					// Scrolling forwards
					ChartRenderer.selection.setStartMonth(ChartRenderer.selection.startMonth() + 1);
					ChartRenderer.selection.setEndMonth(ChartRenderer.selection.endMonth() + 1);
					updateScrollOffset();
					updateMonthBars();
				}
				else if (event.getX() - touchStartX > MIN_SWIPE_WIDTH && ChartRenderer.selection.startMonth() > 0)
				{
					ChartRenderer.selection.setStartMonth(ChartRenderer.selection.startMonth() - 1);
					ChartRenderer.selection.setEndMonth(ChartRenderer.selection.endMonth() - 1);
					updateScrollOffset();
					updateMonthBars();
				}
				
				if(ChartRenderer.selection.viewMode() == ChartModes.Mode.BalanceHistory)
				{
					highlightedAxis = showBalanceChart();						
				}			
				else if(ChartRenderer.selection.viewMode() == ChartModes.Mode.IncomeExpense)
				{
					showIncomeExpense();						
				}
				
				updateMonthText();
			}
			
			renderer.refresh();
			requestRedraw();
			return true;
		}
		else if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_POINTER_UP)
		{
			// The range runs from the month under the leftmost finger to the one under the
			// rightmost. Example: width 800 and fingers at 120 and 610 select months 1 to 7. Only
			// the first pointer's y is checked against the strip.
			if (event.getPointerCount() == 2 && event.getY() > yOffset) // Two fingers are on the lower screen part
			{
				float firstX = event.getX(0);
				float secondX = event.getX(1);

				float leftPos = Math.min(firstX, secondX);
				float rightPos = Math.max(firstX, secondX);
				leftPos = leftPos / x;
				rightPos = rightPos / x;

				ChartRenderer.selection.setStartMonth((int) (leftPos * 12.0f));
				ChartRenderer.selection.setEndMonth((int) (rightPos * 12.0f));		
				
				updateMonthBars();

				renderer.refresh();
				
				if(ChartRenderer.selection.viewMode() == ChartModes.Mode.BalanceHistory)
				{
					highlightedAxis = showBalanceChart();						
				}			
				else if(ChartRenderer.selection.viewMode() == ChartModes.Mode.IncomeExpense)
				{
					showIncomeExpense();						
				}
				
				this.updateMonthText();
				
				updateScrollOffset();
				
				this.requestRedraw();
				return true;
			}

			else
			{
				// Any other multi-touch gesture is passed on.
				return false;
			}
		}

		return false;
	}

	// Selects a single month
	private void selectMonth(int month)
	{
		// Work happens unless the selection already is exactly this single month. touchStartX is
		// reset in every case.
		if(month != ChartRenderer.selection.startMonth() || month != ChartRenderer.selection.endMonth())
		{	

			ChartRenderer.selection.setStartMonth(month);
			ChartRenderer.selection.setEndMonth(ChartRenderer.selection.startMonth());
			updateMonthBars();
			
			if(ChartRenderer.selection.viewMode() == ChartModes.Mode.BalanceHistory)
			{
				highlightedAxis = showBalanceChart();						
			}			
			else if(ChartRenderer.selection.viewMode() == ChartModes.Mode.IncomeExpense)
			{
				showIncomeExpense();						
			}
			
			updateScrollOffset();
			updateMonthText();
			renderer.refresh();
			
			requestRedraw();
		}		
		touchStartX = -1;
	}

	// Update the scroll offset of the rendered chart
	private void updateScrollOffset()
	{
		if (this.renderer != null && ChartRenderer.selection != null)
		{
			// Scroll is 5.5 minus the selection's scroll offset, in units of three quarters of the
			// width. Example: at 800 px an offset of 3 gives 2.5 * 600 = 1500, and an offset of
			// 5.5 gives 0.
			renderer.setScroll((-ChartRenderer.selection.scrollOffset() + 5.5f) * (ChartRenderer.displayX() * 3 / 4.0f));
		}
	}

	// Update the highlight state of the month bars
	private void updateMonthBars()
	{
		// Each of the twelve bars takes the highlight value the selection reports for its month.
		for(int i = 0; i < 12; ++i)
		{
			monthBars.get(i).setValue(ChartRenderer.selection.highlightFor(i));
		}
	}

	// Request a redraw of the chart
	public void requestRedraw()
	{
		if (glView != null)
		{
			glView.requestRender();
		}
	}

	@Override
	public void onResume()
	{
		// onResume also follows onCreate on first start, so this rebuild runs after the initial
		// setup too.
		super.onResume();
		
		if (glView != null)
		{
			// Notify opengl thread to resume
			glView.onResume();
		}
		
		// Recreate the textures
		Textures.init();
		Textures.greenFade = BitmapFactory.decodeResource(getResources(), R.drawable.tex_dayfade_green);
		Textures.redFade = BitmapFactory.decodeResource(getResources(), R.drawable.tex_dayfade_red);
		
		renderer.clear();
		
		layoutLabels();
		
		updateMonthDays();
		updateMonthBars();
		updateScrollOffset();
		
		renderer.refresh();
		
		requestRedraw();

	}

	@Override
	public void onPause()
	{
		super.onPause();

		if (glView != null)
		{
			glView.onPause();
		}
	}
	
	// Handler for income/expense button click
	public class IncomeExpenseClickListener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			
			// Switch the series filter when already in income/expense mode
			if (ChartRenderer.selection.viewMode() == ChartModes.Mode.IncomeExpense)
			{
				ChartRenderer.selection.resetSeriesFilter();

			}
			
			ChartRenderer.selection.setViewMode(ChartModes.Mode.IncomeExpense);
			updateIncomeExpenseButtons();
			showIncomeExpense();
			requestRedraw();
			
		}

	}

	// Handler for balance button click	
	public class BalanceHistoryClickListener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			// Switching mode recomputes labels, scale and highlighted axis before redrawing.
			ChartRenderer.selection.setViewMode(ChartModes.Mode.BalanceHistory);
			updateIncomeExpenseButtons();
			showBalanceChart();			
			requestRedraw();
		}

	}

	/**
	 * The active mode's button gets the active image. The filter state image is shown only in
	 * income/expense mode, where its image follows the series filter.
	 */
	private void updateIncomeExpenseButtons()
	{
		// Update button images
		switch(ChartRenderer.selection.viewMode())
		{
		case BalanceHistory:
			balanceHistoryButton.setImageResource(R.drawable.btn_verlauf_aktiv); 
			incomeExpenseButton.setImageResource(R.drawable.btn_balken_inaktiv);
			incomeExpenseState.setVisibility(View.INVISIBLE);
			break;
		case IncomeExpense:
			balanceHistoryButton.setImageResource(R.drawable.btn_verlauf_inaktiv);
			incomeExpenseButton.setImageResource(R.drawable.btn_balken_aktiv);
			incomeExpenseState.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		
		if(ChartRenderer.selection.viewMode() == ChartModes.Mode.IncomeExpense)
		{
			switch(ChartRenderer.selection.seriesFilter())
			{
			case Both:
				incomeExpenseState.setImageResource(R.drawable.btn_einaus_einaus);
				break;
			case ExpenseOnly:
				incomeExpenseState.setImageResource(R.drawable.btn_einaus_aus);
				break;
			case IncomeOnly:
				incomeExpenseState.setImageResource(R.drawable.btn_einaus_ein);
				break;
			default:
				break;
			}
		}
		
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		// Reports this screen to tracking each time the activity starts, including returns from
		// the background.
		TrackingUtils.track(TrackingScreen.AUSWERTUNG);
	}
}

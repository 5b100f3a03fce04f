/*
 * Runs a calculator screen for addition, subtraction, multiplication, division and remainder,
 * keeping the number being typed as the text of one display view and a single double accumulator
 * behind it. Digit and dot keys edit that text, operator keys fold the display into ResultNumber
 * and record the pending Operator, and = applies the pending Operator to ResultNumber and the
 * display, then clears both. When an operator key differs from the pending one and a right operand
 * has been typed, the matching xAction method first settles the old operation and zeroes
 * ResultNumber, so the key handler reloads the shown result as the new first operand. DeleteNumber
 * links the two halves: operator keys and = set it so the next digit starts a new number, and
 * while it stays set an operator key only switches the pending operator. Every computed result is
 * shown through the same six-decimal DecimalFormat pattern and read back from the display with
 * commas turned into dots.
 */
package sk.teldania.Core.iSlider;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * Keeps every piece of calculator state in plain instance fields; onCreate neither saves them nor
 * reads anything back from the Bundle, so a new instance starts from the field initializers.
 */
public class Calculator extends Activity {
	
	/**
	 * Display and the only store of the number being typed. Every handler takes its operand from
	 * this view's text, so whatever is shown, including formatted results such as ".25" or "∞", is
	 * exactly what later gets parsed.
	 */
	TextView countView;
	
	/**
	 * Operator starts as "" so the equals() checks never meet null, and = and C set it back to "".
	 * Otherwise only "Plus", "Minus", "Divide", "Multiply" and "Modulo" are assigned, and every
	 * handler and xAction method compares against these exact spellings. BeforeValue and
	 * AfterValue start null, but each handler assigns them before reading them.
	 */
	String BeforeValue, AfterValue, Operator = "";
	
	/**
	 * Running left operand of the calculation. The value 0.0 also marks that no operand is stored:
	 * every operator handler and xAction method tests for it, so a real intermediate result of 0
	 * is treated like an empty accumulator. Example: after 3 − 3 + the accumulator is 0, and after
	 * typing 2 the next operator key loads 2 as a fresh first operand instead of combining.
	 */
	double ResultNumber = 0.0;
	
	/**
	 * When true, the next digit or dot replaces the display instead of appending to it. Operator
	 * keys and = set it, and the first digit typed afterwards clears it. An operator key pressed
	 * while it is set only switches the pending operator.
	 */
	boolean DeleteNumber;
	
	/**
	 * Operator keys. Plus, minus, multiply and divide switch their background to
	 * calculator_orange_light when pressed and back to calculator_orange through setActionButton,
	 * which marks the pending operator on screen.
	 */
	Button plusButton;
	Button minusButton;
	Button multiplyButton;
	Button dividedButton;
	Button equalButton;
	Button cancelButton;
	Button changeButton;
	Button moduloButton;
	
	/**
	 * Digit and dot keys; nullNumb is the key that inserts "0".
	 */
	Button dotButton;
	Button oneNumb;
	Button twoNumb;
	Button threeNumb;
	Button fourNumb;
	Button fiveNumb;
	Button sixNumb;
	Button sevenNumb;
	Button eightNumb;
	Button nineNumb;
	Button nullNumb;
	
    /**
     * Looks up every view, applies the font and attaches one click listener per key. setupFont
     * dereferences the button fields directly, so it has to stay after the findViewById calls; the
     * listener bodies only run on later clicks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below, since findViewById returns null for an
        // id it cannot find and the first use of that field would then throw.
        setContentView(R.layout.calculator);
        
        countView = (TextView)findViewById(R.id.countView);
        
        dividedButton = (Button)findViewById(R.id.dividedButt);
        multiplyButton = (Button)findViewById(R.id.multiplyButt);
        plusButton = (Button)findViewById(R.id.plusButt);
        minusButton = (Button)findViewById(R.id.minusButt);
        equalButton= (Button)findViewById(R.id.equalButt);
        cancelButton= (Button)findViewById(R.id.cancelButt);
        changeButton= (Button)findViewById(R.id.changeButt);
        moduloButton= (Button)findViewById(R.id.moduloButt);
        
        dotButton= (Button)findViewById(R.id.dotButt);
        nullNumb = (Button)findViewById(R.id.nullNumb);
        oneNumb = (Button)findViewById(R.id.oneNumb);
        twoNumb = (Button)findViewById(R.id.twoNumb);
        threeNumb = (Button)findViewById(R.id.threeNumb);
        fourNumb = (Button)findViewById(R.id.fourNumb);
        fiveNumb = (Button)findViewById(R.id.fiveNumb);
        sixNumb = (Button)findViewById(R.id.sixNumb);
        sevenNumb = (Button)findViewById(R.id.sevenNumb);
        eightNumb = (Button)findViewById(R.id.eightNumb);
        nineNumb = (Button)findViewById(R.id.nineNumb);
        
        setupFont();
        
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Resets the display, the accumulator and the pending operator. DeleteNumber keeps
            	// its value.
            	countView.setText("0");
            	ResultNumber = 0.0;
            	Operator = "";
            	// Clears the highlight of whichever operator key was last pressed.
            	setActionButton();
          }
      });
        // Zero key. Unlike keys 1 to 9 it leaves a lone "0" as it is, so the display never builds
        // leading zeros such as "00"; right after an operator key or = it replaces the shown
        // result with "0".
        nullNumb.setOnClickListener(new View.OnClickListener() {
              public void onClick(View v) {
            	  // Captured before anything changes so the "0" test below compares against the
            	  // text as it was when the key was pressed.
            	  BeforeValue = countView.getText().toString();
            	  
            	  // Each digit or dot press calls this, so the operator highlight lasts only until
            	  // the right operand starts.
            	  setActionButton();
            	  // First key after an operator or =: the digit starts a new number, and clearing
            	  // the flag makes the following digits append.
            	  if(DeleteNumber)
            	  {
            		  AfterValue = "0";
            		  DeleteNumber = false;
            	  }else{
            		  AfterValue = BeforeValue+"0";
            	  }
            	  
            	  // A lone "0" outranks both branches above; with DeleteNumber set both paths give
            	  // the same text, and the flag is already cleared.
            	  if(BeforeValue.equals("0"))
            	  {
            		  countView.setText("0");
            	  }else{
            		  countView.setText(AfterValue);
            	  }
              }
         });
        
        // Same steps as the zero key, except that a lone "0" is replaced by the digit. Example:
        // pressing 1 turns "12" into "121", "0" into "1", and, after 5 +, the shown "5" into "1"
        // since DeleteNumber is set.
        oneNumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
          	  BeforeValue = countView.getText().toString();
          	  setActionButton();
          	  if(DeleteNumber)
          	  {
          		  AfterValue = "1";
          		  DeleteNumber = false;
          	  }else{
          		  AfterValue = BeforeValue+"1";
          	  }
            	  
            	  // Replaces rather than appends, so the display never shows "01".
            	  if(BeforeValue.equals("0"))
            	  {
            		  countView.setText("1");
            	  }else{
            		  countView.setText(AfterValue);
            	  }
            }
       });
        
       // The keys 2 to 9 repeat the 1 key's steps, each with its own digit.
       twoNumb.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
        	  BeforeValue = countView.getText().toString();
        	  setActionButton();
        	  if(DeleteNumber)
        	  {
        		  AfterValue = "2";
        		  DeleteNumber = false;
        	  }else{
        		  AfterValue = BeforeValue+"2";
        	  }
          	  
          	  if(BeforeValue.equals("0"))
          	  {
          		  countView.setText("2");
          	  }else{
          		  countView.setText(AfterValue);
          	  }
          }
       });
       
       threeNumb.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
         	  BeforeValue = countView.getText().toString();
         	  setActionButton();
         	  if(DeleteNumber)
         	  {
         		  AfterValue = "3";
         		  DeleteNumber = false;
         	  }else{
         		  AfterValue = BeforeValue+"3";
         	  }	  
         	  if(BeforeValue.equals("0"))
         	  {
         		  countView.setText("3");
         	  }else{
         		  countView.setText(AfterValue);
         	  }
           }
      });
       
       fourNumb.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
         	  BeforeValue = countView.getText().toString();
         	  setActionButton();
         	  if(DeleteNumber)
         	  {
         		  AfterValue = "4";
         		  DeleteNumber = false;
         	  }else{
         		  AfterValue = BeforeValue+"4";
         	  }	  
         	  if(BeforeValue.equals("0"))
         	  {
         		  countView.setText("4");
         	  }else{
         		  countView.setText(AfterValue);
         	  }
           }
      });
       
       fiveNumb.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
         	  BeforeValue = countView.getText().toString();
         	  setActionButton();
         	  if(DeleteNumber)
         	  {
         		  AfterValue = "5";
         		  DeleteNumber = false;
         	  }else{
         		  AfterValue = BeforeValue+"5";
         	  }	  
         	  if(BeforeValue.equals("0"))
         	  {
         		  countView.setText("5");
         	  }else{
         		  countView.setText(AfterValue);
         	  }
           }
      });
       
       sixNumb.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
         	  BeforeValue = countView.getText().toString();
         	  setActionButton();
         	  if(DeleteNumber)
         	  {
         		  AfterValue = "6";
         		  DeleteNumber = false;
         	  }else{
         		  AfterValue = BeforeValue+"6";
         	  }	  
         	  if(BeforeValue.equals("0"))
         	  {
         		  countView.setText("6");
         	  }else{
         		  countView.setText(AfterValue);
         	  }
           }
      });
       
       sevenNumb.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
         	  BeforeValue = countView.getText().toString();
         	  setActionButton();
         	  if(DeleteNumber)
         	  {
         		  AfterValue = "7";
         		  DeleteNumber = false;
         	  }else{
         		  AfterValue = BeforeValue+"7";
         	  }	  
         	  if(BeforeValue.equals("0"))
         	  {
         		  countView.setText("7");
         	  }else{
         		  countView.setText(AfterValue);
         	  }
           }
      });
       
       eightNumb.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
         	  BeforeValue = countView.getText().toString();
         	  setActionButton();
         	  if(DeleteNumber)
         	  {
         		  AfterValue = "8";
         		  DeleteNumber = false;
         	  }else{
         		  AfterValue = BeforeValue+"8";
         	  }	  
         	  if(BeforeValue.equals("0"))
         	  {
         		  countView.setText("8");
         	  }else{
         		  countView.setText(AfterValue);
         	  }
           }
      });
       
       nineNumb.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
         	  BeforeValue = countView.getText().toString();
         	  setActionButton();
         	  if(DeleteNumber)
         	  {
         		  AfterValue = "9";
         		  DeleteNumber = false;
         	  }else{
         		  AfterValue = BeforeValue+"9";
         	  }	  
         	  if(BeforeValue.equals("0"))
         	  {
         		  countView.setText("9");
         	  }else{
         		  countView.setText(AfterValue);
         	  }
           }
      });
       
       dotButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
         	  // Same flow as the digit keys, except a fresh number or a lone "0" becomes "0.", so
         	  // the display never starts with a bare dot from this key, and a number that already
         	  // has a dot keeps just that one.
         	  BeforeValue = countView.getText().toString();
         	  setActionButton();
         	  if(DeleteNumber)
         	  {
         		  AfterValue = "0.";
         		  DeleteNumber = false;
         	  }else{
         		  AfterValue = BeforeValue.contains(".") ? BeforeValue : BeforeValue+".";
         	  }	  
         	  if(BeforeValue.equals("0"))
         	  {
         		  countView.setText("0.");
         	  }else{
         		  countView.setText(AfterValue);
         	  }
           }
      });
      
       // Plus key: folds the display into ResultNumber, makes "Plus" the pending operator and sets
       // DeleteNumber so the next digit starts the right operand. The minus, divide, multiply and
       // modulo keys below follow the same steps with their own operator and xAction method.
       plusButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
        	   // Must run before Operator is overwritten. It reads the previous Operator and
        	   // resolves a different pending operation first. Example: 5 + 3 − turns into 8 in
        	   // minusAction, then the − handler stores 8. While DeleteNumber is still set, no
        	   // right operand was typed after the last operator key, so neither this call nor
        	   // the combining branch below runs, and the key only switches the operator.
        	   if(!DeleteNumber) plusAction();
        	   Operator = "Plus";
        	   // The highlight stays until a digit, dot or C key calls setActionButton; a later
        	   // operator key lights its own button without turning this one off.
        	   plusButton.setBackgroundResource(R.drawable.calculator_orange_light);
        	   String SecondNumber = countView.getText().toString();
        	   // Empty accumulator: the display becomes the first operand and is left on screen
        	   // unchanged. This branch also runs right after plusAction has settled another
        	   // operator, because that method shows the result and sets ResultNumber to 0.0.
        	   // Example: 5 + stores 5.
        	   if(ResultNumber == 0.0){
        		   // Commas become dots because DecimalFormat formats with the default locale's
        		   // decimal separator, which can be a comma, while Double.parseDouble only reads
        		   // a dot.
        		   String secondnumb = SecondNumber.replace(",", ".");
        		   
        		   // A trailing dot from the dot key is cut, so "3." parses as 3, and a result shown
        		   // with a bare leading dot gets its zero back, so ".5" parses as 0.5.
        		   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
        		   {
        			   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		  
        		   }else if(secondnumb.charAt(0)=='.'){
        			   secondnumb = "0" + secondnumb;		   
        		   }
        		   
        		   // A text that does not parse, such as "∞", is ignored and ResultNumber stays
        		   // 0.0, so the next number typed becomes the first operand.
        		   try{
        			   ResultNumber = Double.parseDouble(secondnumb);
        		   }catch(Exception e){}
        	   }else if(!DeleteNumber){
        		   String secondnumb = SecondNumber.replace(",", ".");
        		   
        		   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
        		   {
        			   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		  
        		   }else if(secondnumb.charAt(0)=='.'){
        			   secondnumb = "0" + secondnumb;		   
        		   }
        		   
        		   try{
        			   ResultNumber = ResultNumber + Double.parseDouble(secondnumb);
        		   }catch(Exception e){}
        		   
        		   // The pattern "##.######" rounds to at most six decimals, drops trailing zeros
        		   // and requires no integer digit, so 8.0 shows as "8" and 0.25 as ".25";
        		   // ResultNumber itself keeps full precision.
        		   String Summary = new DecimalFormat("##.######").format(ResultNumber);
        		   countView.setText(Summary);
        	}
        	   
           // Set last on every path, so the next digit replaces the shown value and an immediate
           // second operator key skips plusAction and the combining branch.
           DeleteNumber = true;
          }
      });
       
       minusButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
        	   // Example: 6 × 2 − runs minusAction, which shows "12" and zeroes ResultNumber, so
        	   // the branch below stores 12.
        	   if(!DeleteNumber) minusAction();
        	   // Read before Operator changes, which gives the same text as reading it after,
        	   // since minusAction is the only step here that rewrites the display and it has
        	   // already run.
        	   String SecondNumber = countView.getText().toString();
        	   Operator = "Minus";
        	   minusButton.setBackgroundResource(R.drawable.calculator_orange_light);
        	   
        	   if(ResultNumber == 0.0){
        		   String secondnumb = SecondNumber.replace(",", ".");
        		   
        		   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
        		   {
        			   secondnumb = secondnumb.substring(0, secondnumb.length()-1);	 
        		   }else if(secondnumb.charAt(0)=='.'){
        			   secondnumb = "0" + secondnumb;		   
        		   }
        	   
        		   try{
        			   ResultNumber = Double.parseDouble(secondnumb);
        		   }catch(Exception e){}
        	   }else if(!DeleteNumber){
        		   String secondnumb = SecondNumber.replace(",", ".");
        		   
        		   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
        		   {
        			   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		  
        		   }else if(secondnumb.charAt(0)=='.'){
        			   secondnumb = "0" + secondnumb;		   
        		   }
        		   
        		   try{
        			   ResultNumber = ResultNumber - Double.parseDouble(secondnumb);
        		   }catch(Exception e){}
        		   
        		   String Summary = new DecimalFormat("##.######").format(ResultNumber);
        		   countView.setText(Summary);
        	}
        	   
           DeleteNumber = true;
          }
      });
       
       dividedButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
        	   // Example: 7 + 5 ÷ settles the addition in divideAction, shows "12", and the branch
        	   // below takes 12 as the dividend.
        	   if(!DeleteNumber) divideAction();
        	   Operator = "Divide";
        	   dividedButton.setBackgroundResource(R.drawable.calculator_orange_light);
        	   String SecondNumber = countView.getText().toString();
        	   if(ResultNumber == 0.0){
        		   String secondnumb = SecondNumber.replace(",", ".");
        		   
        		   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
        		   {
        			   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		   
        		   }else if(secondnumb.charAt(0)=='.'){
        			   secondnumb = "0" + secondnumb;		   
        		   }
        	   
        		   try{
        			   ResultNumber = Double.parseDouble(secondnumb);
        		   }catch(Exception e){}
        	   }else if(!DeleteNumber){
        		   String secondnumb = SecondNumber.replace(",", ".");
        		   
        		   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
        		   {
        			   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		  
        		   }else if(secondnumb.charAt(0)=='.'){
        			   secondnumb = "0" + secondnumb;		   
        		   }
        		   
        		   try{
        			   // Double division by a zero right operand gives Infinity rather than an
        			   // exception, and DecimalFormat shows it as "∞". Example: 8 ÷ 2 ÷ gives 4,
        			   // while 8 ÷ 0 ÷ gives Infinity.
        			   ResultNumber = ResultNumber / Double.parseDouble(secondnumb);
        		   }catch(Exception e){}
        		   
        		   String Summary = new DecimalFormat("##.######").format(ResultNumber);
        		   countView.setText(Summary);
        	}
        	   
        	   DeleteNumber = true;
          }
      });
       
       multiplyButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
        	   // Example: 9 − 4 × shows "5" through multiplyAction, and 5 becomes the first
        	   // factor.
        	   if(!DeleteNumber) multiplyAction();
        	   Operator = "Multiply";
        	   multiplyButton.setBackgroundResource(R.drawable.calculator_orange_light);
        	   String SecondNumber = countView.getText().toString();
        	   if(ResultNumber == 0.0){
        		   String secondnumb = SecondNumber.replace(",", ".");
        		   
        		   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
        		   {
        			   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		   
        		   }else if(secondnumb.charAt(0)=='.'){
        			   secondnumb = "0" + secondnumb;		   
        		   }
        		   try{
        			   ResultNumber = Double.parseDouble(secondnumb); 
        		   }catch(Exception e){}
        		   
        	   }else if(!DeleteNumber){
        		   String secondnumb = SecondNumber.replace(",", ".");
        		   
        		   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
        		   {
        			   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		  
        		   }else if(secondnumb.charAt(0)=='.'){
        			   secondnumb = "0" + secondnumb;		   
        		   }
        		   
        		   try{
        			   // Example: 2 × 3 × gives ResultNumber 6 and shows "6".
        			   ResultNumber = ResultNumber * Double.parseDouble(secondnumb);
        		   }catch(Exception e){}
        		   
        		   String Summary = new DecimalFormat("##.######").format(ResultNumber);
        		   countView.setText(Summary);
        	}
        	   
        	   DeleteNumber = true;
          }
      });
       
       // Modulo key, following the plus key's steps with the % remainder.
       moduloButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
        	   if(!DeleteNumber) moduloAction();
        	   // No background is set for this key, and setActionButton leaves its background as
        	   // it is.
        	   Operator = "Modulo";
        	  
        	   String SecondNumber = countView.getText().toString();
        	   // Example: 7 followed by the modulo key stores 7 as the dividend.
        	   if(ResultNumber == 0.0){
        		   String secondnumb = SecondNumber.replace(",", ".");
        		   
        		   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
        		   {
        			   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		   
        		   }else if(secondnumb.charAt(0)=='.'){
        			   secondnumb = "0" + secondnumb;		   
        		   }
        		   
        		   try{
        			   ResultNumber = Double.parseDouble(secondnumb);
        		   }catch(Exception e){}
        		   
        	   }else if(!DeleteNumber){
        		   String secondnumb = SecondNumber.replace(",", ".");
        		   
        		   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
        		   {
        			   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		  
        		   }else if(secondnumb.charAt(0)=='.'){
        			   secondnumb = "0" + secondnumb;		   
        		   }
        		   
        		   try{
        			   // Java's floating-point remainder keeps the sign of the left operand and
        			   // works on fractions: 7 % 3 gives 1, −7 % 3 gives −1 and 7.5 % 2 gives 1.5.
        			   // A zero right operand gives NaN rather than an exception.
        			   ResultNumber = ResultNumber % Double.parseDouble(secondnumb);
        		   }catch(Exception e){}
        		   
        		   String Summary = new DecimalFormat("##.######").format(ResultNumber);
        		   countView.setText(Summary);
        	}
        	   
        	   DeleteNumber = true;
          }
      });
       
       // Toggles a leading minus on the display text only; ResultNumber, Operator and DeleteNumber
       // stay as they are. Example: "3.5" becomes "-3.5" and back, and "0" becomes "-0".
       changeButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
        	  BeforeValue = countView.getText().toString();
        	  // Since DeleteNumber is unchanged, negating right after an operator key alters what
        	  // = or the next operator reads, while the next digit still replaces it. Example: 5 +
        	  // then this key shows "-5", and = then gives 0.
        	  if(BeforeValue.startsWith("-"))
        	  {
        		  String Summary = BeforeValue.substring(1);
        		  countView.setText(Summary);
        	  }else{
        		  String Summary = "-"+BeforeValue;
        		  countView.setText(Summary);
        	  }
          }
       });
       
       // Equals key: applies the pending Operator to ResultNumber and the display, shows the
       // result and clears the calculation so the shown result can start the next one.
       equalButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
        	  
        	  // Double.toString of the accumulator, such as "5.0", or "1.0E10" for large values,
        	  // which parseDouble reads back; this text never holds a comma.
        	  String FirstNumber = ResultNumber+"";   
        	  
        	  // The right operand is whatever is shown. Example: 5 + 3 = gives "8", while 5 + =
        	  // reuses the still shown 5 and gives "10".
        	  String SecondNumber = countView.getText().toString();

        	  // With Operator still "" (no operator pressed yet), none of the branches run. The
        	  // display stays as it is, and the state is still reset below. So it does when a
        	  // number does not parse, such as "∞" shown after a division by zero.
        	  try{
        	  // Only a trailing dot is trimmed in these branches; parseDouble also reads a bare
        	  // leading dot such as ".25" on its own.
        	  if(Operator.equals("Plus"))
        	  {
        		  String firstnumb = FirstNumber.replace(",", ".");
        		  String secondnumb = SecondNumber.replace(",", ".");
        		  
        		  if(firstnumb.length()>0 && firstnumb.charAt(firstnumb.length()-1)=='.')
        		  {
        			  firstnumb = firstnumb.substring(0, firstnumb.length()-1);		  
        		  }
        		  if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
        		  {
        			  secondnumb = secondnumb.substring(0, secondnumb.length()-1);		  
        		  }
        		  
        		  // A NumberFormatException from either string is caught after the last branch.
        		  double Result = Double.parseDouble(firstnumb) + Double.parseDouble(secondnumb);
        		  String Summary = new DecimalFormat("##.######").format(Result);
        		  countView.setText(Summary);
        	  }else if(Operator.equals("Minus")){
        		  String firstnumb = FirstNumber.replace(",", ".");
        		  String secondnumb = SecondNumber.replace(",", ".");
        		  
        		  if(firstnumb.length()>0 && firstnumb.charAt(firstnumb.length()-1)=='.')
        		  {
        			  firstnumb = firstnumb.substring(0, firstnumb.length()-1);		  
        		  }
        		  if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
        		  {
        			  secondnumb = secondnumb.substring(0, secondnumb.length()-1);		  
        		  }
        		  
        		  double Result = Double.parseDouble(firstnumb) - Double.parseDouble(secondnumb);
        		  String Summary = new DecimalFormat("##.######").format(Result);
        		  countView.setText(Summary);
        	  }else if(Operator.equals("Divide")){
        		  String firstnumb = FirstNumber.replace(",", ".");
        		  String secondnumb = SecondNumber.replace(",", ".");
        		  
        		  if(firstnumb.length()>0 && firstnumb.charAt(firstnumb.length()-1)=='.')
        		  {
        			  firstnumb = firstnumb.substring(0, firstnumb.length()-1);		  
        		  }
        		  if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
        		  {
        			  secondnumb = secondnumb.substring(0, secondnumb.length()-1);		  
        		  }
        		  
        		  // A zero divisor gives Infinity, or NaN for 0 ÷ 0, instead of an exception, so
        		  // the catch below does not see it, and Infinity is shown as "∞".
        		  double Result = Double.parseDouble(firstnumb) / Double.parseDouble(secondnumb);
        		  String Summary = new DecimalFormat("##.######").format(Result);
        		  countView.setText(Summary);
        	  }else if(Operator.equals("Multiply")){
        		  String firstnumb = FirstNumber.replace(",", ".");
        		  String secondnumb = SecondNumber.replace(",", ".");
        		  
        		  if(firstnumb.length()>0 && firstnumb.charAt(firstnumb.length()-1)=='.')
        		  {
        			  firstnumb = firstnumb.substring(0, firstnumb.length()-1);		  
        		  }
        		  if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
        		  {
        			  secondnumb = secondnumb.substring(0, secondnumb.length()-1);		  
        		  }
        		  
        		  double Result = Double.parseDouble(firstnumb) * Double.parseDouble(secondnumb);
        		  String Summary = new DecimalFormat("##.######").format(Result);
        		  countView.setText(Summary);
        	  }else if(Operator.equals("Modulo")){
        		  String firstnumb = FirstNumber.replace(",", ".");
        		  String secondnumb = SecondNumber.replace(",", ".");
        		  
        		  if(firstnumb.length()>0 && firstnumb.charAt(firstnumb.length()-1)=='.')
        		  {
        			  firstnumb = firstnumb.substring(0, firstnumb.length()-1);		  
        		  }
        		  if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
        		  {
        			  secondnumb = secondnumb.substring(0, secondnumb.length()-1);		  
        		  }
        		  
        		  // A zero right operand gives NaN rather than an exception.
        		  double Result = Double.parseDouble(firstnumb) % Double.parseDouble(secondnumb);
        		  String Summary = new DecimalFormat("##.######").format(Result);
        		  countView.setText(Summary);
        	  }
        	  }catch(NumberFormatException e){}
        	  // The pending operator is cleared, so a second = leaves the shown result as it is.
        	  ResultNumber = 0.0;
        	  // With ResultNumber back at 0.0 and the result left on screen, the next operator key
        	  // takes its first-operand branch and loads the shown result. Example: 5 + 3 = then +
        	  // stores 8.
        	  Operator = "";
        	  
        	  // Makes the next digit start a new number, and makes the next operator key skip its
        	  // xAction method and combining branch.
        	  DeleteNumber = true;
      }
      });
    }
    
    /**
     * Applies one Typeface from the app's assets to the display and to every key except dotButton.
     * It reads the view fields, so it only works once onCreate has looked them up.
     */
    private void setupFont()
	{
		// Loaded each time onCreate runs; the name must match the asset file exactly, spaces
		// included.
		Typeface iosFont = Typeface.createFromAsset(getAssets(), "fonts/Helvetica Neue Light.otf");
		countView.setTypeface(iosFont);
		
		dividedButton.setTypeface(iosFont);
		multiplyButton.setTypeface(iosFont);
		plusButton.setTypeface(iosFont);
		minusButton.setTypeface(iosFont);
		equalButton.setTypeface(iosFont);
		cancelButton.setTypeface(iosFont);
		changeButton.setTypeface(iosFont);
		moduloButton.setTypeface(iosFont);
		nullNumb.setTypeface(iosFont);
		oneNumb.setTypeface(iosFont);
		twoNumb.setTypeface(iosFont);
		threeNumb.setTypeface(iosFont);
		fourNumb.setTypeface(iosFont);
		fiveNumb.setTypeface(iosFont);
		sixNumb.setTypeface(iosFont);
		sevenNumb.setTypeface(iosFont);
		eightNumb.setTypeface(iosFont);
		nineNumb.setTypeface(iosFont);	
	}
	
    /**
     * Returns the plus, minus, divide and multiply keys to the plain calculator_orange background,
     * undoing the operator handlers' highlight. The C key and every digit and dot key call it; the
     * modulo key is not part of it.
     */
    private void setActionButton()
    {
    	plusButton.setBackgroundResource(R.drawable.calculator_orange);
    	minusButton.setBackgroundResource(R.drawable.calculator_orange);
    	dividedButton.setBackgroundResource(R.drawable.calculator_orange);
    	multiplyButton.setBackgroundResource(R.drawable.calculator_orange);
    }
    
    /**
     * Settles a pending minus, divide, multiply or modulo before the plus key takes over: it
     * applies Operator to ResultNumber and the display, shows the result and sets ResultNumber to
     * 0.0 so the plus handler reloads the shown value as its first operand. A pending plus is left
     * alone because the handler's own combining branch adds it, and with ResultNumber at 0.0
     * nothing runs. Example: 10 ÷ 4 + shows "2.5" and leaves ResultNumber at 0.
     */
    private void plusAction()
    {
    	// 0.0 reads as no stored operand, so the first operator key of a calculation never reaches
    	// the branches below.
    	if(ResultNumber!=0){
    		if(Operator.equals("Minus"))
    		{
    			   String SecondNumber = countView.getText().toString();

    			
    			   String secondnumb = SecondNumber.replace(",", ".");
    			   
    			   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
    			   {
    				   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		   
    			   }
    			   // If the display does not parse, ResultNumber keeps its value, which is still
    			   // shown and then zeroed.
    			   try{
    				   ResultNumber = ResultNumber - Double.parseDouble(secondnumb);
    			   }catch(Exception e){}
    			   
    			   String Summary = new DecimalFormat("##.######").format(ResultNumber);
    			   countView.setText(Summary);
    			   
    			   // Zeroing after the result is shown hands over to the plus handler's
    			   // first-operand branch; without it the handler's combining branch would add the
    			   // shown result to itself, so 5 − 3 + would show 4 instead of 2.
    			   ResultNumber = 0.0;
    		}else if(Operator.equals("Divide"))
    		{
    			if(ResultNumber!=0){
 			   String SecondNumber = countView.getText().toString();
			
    			   String secondnumb = SecondNumber.replace(",", ".");
    			   
    			   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
    			   {
    				   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		   
    			   }
    			   try{
    				   // Example: 10 ÷ 4 + gives 2.5, shown as "2.5".
    				   ResultNumber = ResultNumber / Double.parseDouble(secondnumb);
    			   }catch(Exception e){}
    			   
    			   String Summary = new DecimalFormat("##.######").format(ResultNumber);
    			   countView.setText(Summary);
    			   
    			   // The value carried on is the shown one: 1 ÷ 3 + shows ".333333", and the
    			   // handler reloads it as 0.333333, so digits past the sixth decimal are dropped
    			   // here.
    			   ResultNumber = 0.0;
    		}
    	}else if(Operator.equals("Multiply"))
		{
    		if(ResultNumber!=0){
 			   String SecondNumber = countView.getText().toString();
			
    			   String secondnumb = SecondNumber.replace(",", ".");
    			   
    			   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
    			   {
    				   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		   
    			   }
    			   try{
    				   // Example: 6 × 2 + shows "12".
    				   ResultNumber = ResultNumber * Double.parseDouble(secondnumb);
    			   }catch(Exception e){}
    			   
    			   String Summary = new DecimalFormat("##.######").format(ResultNumber);
    			   countView.setText(Summary);
    		   
    			   ResultNumber = 0.0;
    		}
    	}else if(Operator.equals("Modulo"))
		{
    		if(ResultNumber!=0){
 			   String SecondNumber = countView.getText().toString();
			
    			   String secondnumb = SecondNumber.replace(",", ".");
    			   
    			   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
    			   {
    				   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		   
    			   }
    			   try{
    				   // Example: 7, the modulo key, 3 and then + shows "1".
    				   ResultNumber = ResultNumber % Double.parseDouble(secondnumb);
    			   }catch(Exception e){}
    			   
    			   String Summary = new DecimalFormat("##.######").format(ResultNumber);
    			   countView.setText(Summary);
    			   
    			   ResultNumber = 0.0;
    		}
    	  }
    	}
    }
    
    /**
     * Counterpart of plusAction for the minus key: settles a pending plus, divide, multiply or
     * modulo, shows the result and zeroes ResultNumber so the minus handler loads the shown value;
     * a pending minus is left to the handler's own combining branch.
     */
    private void minusAction()
    {
    	if(ResultNumber!=0){
    		if(Operator.equals("Plus"))
    		{
    			   String SecondNumber = countView.getText().toString();

    			
    			   String secondnumb = SecondNumber.replace(",", ".");
    			   
    			   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
    			   {
    				   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		   
    			   }
    			   try{
    				   // Example: 2.5 + 0.5 − shows "3", which the minus handler then stores.
    				   ResultNumber = ResultNumber + Double.parseDouble(secondnumb);
    			   }catch(Exception e){}
    			   
    			   String Summary = new DecimalFormat("##.######").format(ResultNumber);
    			   countView.setText(Summary);
    			   
    			   ResultNumber = 0.0;
    		}else if(Operator.equals("Divide"))
    		{
 			   String SecondNumber = countView.getText().toString();
			
    			   String secondnumb = SecondNumber.replace(",", ".");
    			   
    			   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
    			   {
    				   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		   
    			   }
    			   try{
    				   // Example: 9 ÷ 2 − shows "4.5".
    				   ResultNumber = ResultNumber / Double.parseDouble(secondnumb);
    			   }catch(Exception e){}
    			   
    			   String Summary = new DecimalFormat("##.######").format(ResultNumber);
    			   countView.setText(Summary);
    			   
    			   ResultNumber = 0.0;
    		}else if(Operator.equals("Multiply"))
    		{
 			   String SecondNumber = countView.getText().toString();
			
    			   String secondnumb = SecondNumber.replace(",", ".");
    			   
    			   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
    			   {
    				   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		   
    			   }
    			   try{
    				   ResultNumber = ResultNumber * Double.parseDouble(secondnumb);
    			   }catch(Exception e){}
    			   
    			   String Summary = new DecimalFormat("##.######").format(ResultNumber);
    			   countView.setText(Summary);
    		   
    			   ResultNumber = 0.0;
    		}else if(Operator.equals("Modulo"))
    		{
 			   String SecondNumber = countView.getText().toString();
			
    			   String secondnumb = SecondNumber.replace(",", ".");
    			   
    			   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
    			   {
    				   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		   
    			   }
    			   try{
    				   // Example: 7.5, the modulo key, 2 and then − shows "1.5".
    				   ResultNumber = ResultNumber % Double.parseDouble(secondnumb);
    			   }catch(Exception e){}
    			   
    			   String Summary = new DecimalFormat("##.######").format(ResultNumber);
    			   countView.setText(Summary);
    		   
    			   ResultNumber = 0.0;
    		}
    	  }
    }
    
    /**
     * Counterpart of plusAction for the divide key: settles a pending plus, minus, multiply or
     * modulo, shows the result and zeroes ResultNumber so the divide handler takes the shown value
     * as its dividend; a pending divide is left to the handler's own branch.
     */
    private void divideAction()
    {
    	if(ResultNumber!=0){
    		if(Operator.equals("Plus"))
    		{
    			   String SecondNumber = countView.getText().toString();

    			
    			   String secondnumb = SecondNumber.replace(",", ".");
    			   
    			   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
    			   {
    				   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		   
    			   }
    			   try{
    				   ResultNumber = ResultNumber + Double.parseDouble(secondnumb);
    			   }catch(Exception e){}
    			   
    			   String Summary = new DecimalFormat("##.######").format(ResultNumber);
    			   countView.setText(Summary);
    			   
    			   ResultNumber = 0.0;
    		}else if(Operator.equals("Minus"))
    		{
 			   String SecondNumber = countView.getText().toString();
			
    			   String secondnumb = SecondNumber.replace(",", ".");
    			   
    			   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
    			   {
    				   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		   
    			   }
    			   try{
    				   // Example: 10 − 4 ÷ shows "6".
    				   ResultNumber = ResultNumber - Double.parseDouble(secondnumb);
    			   }catch(Exception e){}
    			   
    			   String Summary = new DecimalFormat("##.######").format(ResultNumber);
    			   countView.setText(Summary);
    			   
    			   ResultNumber = 0.0;
    		}else if(Operator.equals("Multiply"))
    		{
 			   String SecondNumber = countView.getText().toString();
			
    			   String secondnumb = SecondNumber.replace(",", ".");
    			   
    			   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
    			   {
    				   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		   
    			   }
    			   try{
    				   ResultNumber = ResultNumber * Double.parseDouble(secondnumb);
    			   }catch(Exception e){}
    			   
    			   String Summary = new DecimalFormat("##.######").format(ResultNumber);
    			   countView.setText(Summary);
    		   
    			   ResultNumber = 0.0;
    		}else if(Operator.equals("Modulo"))
    		{
 			   String SecondNumber = countView.getText().toString();
			
    			   String secondnumb = SecondNumber.replace(",", ".");
    			   
    			   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
    			   {
    				   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		   
    			   }
    			   try{
    				   ResultNumber = ResultNumber % Double.parseDouble(secondnumb);
    			   }catch(Exception e){}
    			   
    			   String Summary = new DecimalFormat("##.######").format(ResultNumber);
    			   countView.setText(Summary);
    		   
    			   ResultNumber = 0.0;
    		}
    	  }
    }
    
    /**
     * Counterpart of plusAction for the multiply key: settles a pending plus, minus, divide or
     * modulo, shows the result and zeroes ResultNumber so the multiply handler takes the shown
     * value as its first factor; a pending multiply is left to the handler's own branch.
     */
    private void multiplyAction()
    {
    	if(ResultNumber!=0){
    		if(Operator.equals("Plus"))
    		{
    			   String SecondNumber = countView.getText().toString();

    			
    			   String secondnumb = SecondNumber.replace(",", ".");
    			   
    			   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
    			   {
    				   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		   
    			   }
    			   try{
    				   // Example: 1.5 + 1.5 × shows "3".
    				   ResultNumber = ResultNumber + Double.parseDouble(secondnumb);
    			   }catch(Exception e){}
    			   
    			   String Summary = new DecimalFormat("##.######").format(ResultNumber);
    			   countView.setText(Summary);
    			   
    			   ResultNumber = 0.0;
    		}else if(Operator.equals("Minus"))
    		{
 			   String SecondNumber = countView.getText().toString();
			
    			   String secondnumb = SecondNumber.replace(",", ".");
    			   
    			   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
    			   {
    				   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		   
    			   }
    			   try{
    				   ResultNumber = ResultNumber - Double.parseDouble(secondnumb);
    			   }catch(Exception e){}
    			   
    			   String Summary = new DecimalFormat("##.######").format(ResultNumber);
    			   countView.setText(Summary);
    			   
    			   ResultNumber = 0.0;
    		}else if(Operator.equals("Divide"))
    		{
 			   String SecondNumber = countView.getText().toString();
			
    			   String secondnumb = SecondNumber.replace(",", ".");
    			   
    			   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
    			   {
    				   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		   
    			   }
    			   try{
    				   // Example: 1 ÷ 8 × shows ".125", which the multiply handler reads back as
    				   // 0.125.
    				   ResultNumber = ResultNumber / Double.parseDouble(secondnumb);
    			   }catch(Exception e){}
    			   
    			   String Summary = new DecimalFormat("##.######").format(ResultNumber);
    			   countView.setText(Summary);
    		   
    			   ResultNumber = 0.0;
    		}else if(Operator.equals("Modulo"))
    		{
 			   String SecondNumber = countView.getText().toString();
			
    			   String secondnumb = SecondNumber.replace(",", ".");
    			   
    			   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
    			   {
    				   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		   
    			   }
    			   try{
    				   ResultNumber = ResultNumber % Double.parseDouble(secondnumb);
    			   }catch(Exception e){}
    			   
    			   String Summary = new DecimalFormat("##.######").format(ResultNumber);
    			   countView.setText(Summary);
    		   
    			   ResultNumber = 0.0;
    		}
    	  }
    }
    
    /**
     * Counterpart of plusAction for the modulo key: settles a pending plus, minus, divide or
     * multiply, shows the result and zeroes ResultNumber so the modulo handler takes the shown
     * value as its dividend; a pending modulo is left to the handler's own branch.
     */
    private void moduloAction()
    {
    	if(ResultNumber!=0){
    		if(Operator.equals("Plus"))
    		{
    			   String SecondNumber = countView.getText().toString();

    			
    			   String secondnumb = SecondNumber.replace(",", ".");
    			   
    			   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
    			   {
    				   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		   
    			   }
    			   try{
    				   // Example: 4 + 6 then the modulo key shows "10".
    				   ResultNumber = ResultNumber + Double.parseDouble(secondnumb);
    			   }catch(Exception e){}
    			   
    			   String Summary = new DecimalFormat("##.######").format(ResultNumber);
    			   countView.setText(Summary);
    			   
    			   ResultNumber = 0.0;
    		}else if(Operator.equals("Minus"))
    		{
 			   String SecondNumber = countView.getText().toString();
			
    			   String secondnumb = SecondNumber.replace(",", ".");
    			   
    			   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
    			   {
    				   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		   
    			   }
    			   try{
    				   ResultNumber = ResultNumber - Double.parseDouble(secondnumb);
    			   }catch(Exception e){}
    			   
    			   String Summary = new DecimalFormat("##.######").format(ResultNumber);
    			   countView.setText(Summary);
    			   
    			   ResultNumber = 0.0;
    		}else if(Operator.equals("Divide"))
    		{
 			   String SecondNumber = countView.getText().toString();
			
    			   String secondnumb = SecondNumber.replace(",", ".");
    			   
    			   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
    			   {
    				   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		   
    			   }
    			   try{
    				   ResultNumber = ResultNumber / Double.parseDouble(secondnumb);
    			   }catch(Exception e){}
    			   
    			   String Summary = new DecimalFormat("##.######").format(ResultNumber);
    			   countView.setText(Summary);
    		   
    			   ResultNumber = 0.0;
    		}else if(Operator.equals("Multiply"))
    		{
 			   String SecondNumber = countView.getText().toString();
			
    			   String secondnumb = SecondNumber.replace(",", ".");
    			   
    			   if(secondnumb.length()>0 && secondnumb.charAt(secondnumb.length()-1)=='.')
    			   {
    				   secondnumb = secondnumb.substring(0, secondnumb.length()-1);		   
    			   }
    			   try{
    				   // Example: 2.5 × 4 then the modulo key shows "10", which becomes the
    				   // dividend.
    				   ResultNumber = ResultNumber * Double.parseDouble(secondnumb);
    			   }catch(Exception e){}
    			   
    			   String Summary = new DecimalFormat("##.######").format(ResultNumber);
    			   countView.setText(Summary);
    		   
    			   ResultNumber = 0.0;
    		}
    	  }
    }
    
}

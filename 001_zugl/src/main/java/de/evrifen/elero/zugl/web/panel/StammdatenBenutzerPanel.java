/*
 * Builds an editable form for a user's master data: customer number, name, company name, address,
 * phone, fax, e-mail and a language choice, plus a save button. The constructor stores the
 * controller first. It then creates each widget through its getter and adds all labels, then all
 * inputs, then the button. Last, it copies the values of the given IBenutzer into the widgets. The
 * shared controller is the action listener of every input and of the button, and it supplies the
 * locale for the labels and for the language list. renewCbLocaleData lets the language list be
 * reloaded later while keeping the selected position.
 */
package de.evrifen.elero.zugl.web.panel;

import de.evrifen.elero.zugl.model.IBenutzer;
import de.evrifen.elero.zugl.model.ISprache;
import de.evrifen.elero.zugl.service.SprachService;
import de.evrifen.elero.zugl.web.controller.EleroZugleistungStammdatenController;
import de.evrifen.fnd.webui.WebUIComboBox;
import de.evrifen.fnd.webui.WebUIKombiButton;
import de.evrifen.fnd.webui.WebUILabel;
import de.evrifen.fnd.webui.WebUIPanel;
import de.evrifen.fnd.webui.WebUITextField;
import de.evrifen.fnd.webui.WebUITextarea;

import java.util.List;

public class StammdatenBenutzerPanel
   extends WebUIPanel 
{
   /**
    * Input widgets are created on first access by their getters; the constructor reads these
    * fields directly, so they are only non-null once the matching getter has run.
    */
   private WebUITextField tfName;
   private WebUITextField tfFirmenname;
   private WebUITextField tfKundennummer;
   private WebUITextarea taAnschrift;
   private WebUITextField tfTelefon;
   private WebUITextField tfTelefax;

   private WebUIComboBox  cbLocale;

   /**
    * Used by every widget as action listener and as the source of the locale; it must be set
    * before any getter runs, because the getters dereference it.
    */
   private EleroZugleistungStammdatenController stammdatenController;

   public StammdatenBenutzerPanel(
      IBenutzer                          aBenutzer,
      EleroZugleistungStammdatenController aStammdatenController)
   {
      super();

      // This must come first: every getter called below reads the controller, and with no
      // controller set the first add would fail.
      setStammdatenController(aStammdatenController);

      // Labels sit in a column at x=20 and inputs in a column at x=160, with rows 25 pixels apart
      // starting at y=20; the address area is 80 high, so the phone row starts at 180 (95 + 80 +
      // 5).
      add(getLbKundennummer());
      add(getLbName());
      add(getLbFirmenname());
      add(getLbAnschrift());
      add(getLbTelefon());
      add(getLbTelefax());
      add(getLbEMail());
      add(getLbLocale());

      add(getTfKundennummer());
      add(getTfName());
      add(getTfFirmenname());
      add(getTaAnschrift());
      add(getTfTelefon());
      add(getTfTelefax());
      add(getTfEMail());
      add(getCbLocale());

      add(getPbSpeichernBenutzer());

      // Filling comes after the adds because the fields are used directly here and only exist once
      // their getters have created them; aBenutzer is dereferenced without a check, so it must not
      // be null.
      tfKundennummer.setValue(aBenutzer.getKundennummer());
      tfName.setValue(aBenutzer.getName());
      tfFirmenname.setValue(aBenutzer.getFirmenname());
      taAnschrift.setText(aBenutzer.getAnschrift());
      tfTelefon.setValue(aBenutzer.getTelefon());
      tfTelefax.setValue(aBenutzer.getTelefax());
      tfEMail.setValue(aBenutzer.getEMail());
      // Selection is by position in the language list loaded in getCbLocale, so the stored index
      // must match that list's order.
      cbLocale.setSelectionIndex(aBenutzer.getIndexAusgewaehlteSprache());
   }

   /**
    * Holt die zulässigen Sprachen neu und setzt sie für cbLocale, die Auswahl bleibt erhalten.
    */
   public void renewCbLocaleData()
   {
      // Calling the getter first makes sure cbLocale exists before the field is used directly
      // below. Only the position is kept, not the chosen entry: the same index is applied to the
      // new list, whatever entry now stands there.
      int selectionIndex = getCbLocale().getSelectionIndex();
      // The list is fetched again with the dialog controller's current locale, so calling this
      // after that locale changes replaces the entries.
      List<ISprache> zulaessigeSprachen = 
         SprachService.erzeugeService().getSprachen(stammdatenController.getDialogController().getLocale());
      cbLocale.setData(zulaessigeSprachen);
      cbLocale.setSelectionIndex(selectionIndex);
   }

   public WebUIComboBox getCbLocale()
   {
      if (cbLocale == null)
      {
         // This is built once; the language list is loaded here with the dialog controller's
         // locale at creation time and is only replaced again by renewCbLocaleData.
         cbLocale = new WebUIComboBox();
         cbLocale.setBounds(160, 255, 180, 19);
         cbLocale.setName("p0001_cbLocale");
         cbLocale.setActionListener(getStammdatenController());

         List<ISprache> zulaessigeSprachen = 
            SprachService.erzeugeService().getSprachen(stammdatenController.getDialogController().getLocale());
         cbLocale.setData(zulaessigeSprachen);
      }
      return cbLocale;
   }

   /**
    * Each text field getter follows the same pattern: it creates the field once, places it at
    * x=160 with width 180 and height 19, names it with the panel prefix, registers the controller
    * and applies the textField style.
    */
   public WebUITextField getTfTelefax()
   {
      if (tfTelefax == null)
      {
         tfTelefax = new WebUITextField();
         tfTelefax.setBounds(160, 205, 180, 19);
         tfTelefax.setName("p0001_tfTelefax");
         tfTelefax.setActionListener(getStammdatenController());
         tfTelefax.setClassName("textField");
      }
      return tfTelefax;
   }

   public WebUITextField getTfEMail()
   {
      if (tfEMail == null)
      {
         tfEMail = new WebUITextField();
         tfEMail.setBounds(160, 230, 180, 19);
         tfEMail.setName("p0001_tfEMail");
         tfEMail.setActionListener(getStammdatenController());
         tfEMail.setClassName("textField");
      }
      return tfEMail;
   }

   public WebUITextField getTfTelefon()
   {
      if (tfTelefon == null)
      {
         tfTelefon = new WebUITextField();
         tfTelefon.setBounds(160, 180, 180, 19);
         tfTelefon.setName("p0001_tfTelefon");
         tfTelefon.setActionListener(getStammdatenController());
         tfTelefon.setClassName("textField");
      }
      return tfTelefon;
   }

   public WebUITextarea getTaAnschrift()
   {
      if (taAnschrift == null)
      {
         // Unlike the text fields, the address input is a multi-line area 80 pixels high, and the
         // constructor fills it with setText instead of setValue.
         taAnschrift = new WebUITextarea();
         taAnschrift.setBounds(160, 95, 180, 80);
         taAnschrift.setName("p0001_taAnschrift");
         taAnschrift.setActionListener(getStammdatenController());
         taAnschrift.setClassName("textArea");
      }
      return taAnschrift;
   }

   public WebUITextField getTfFirmenname()
   {
      if (tfFirmenname == null)
      {
         tfFirmenname = new WebUITextField();
         tfFirmenname.setBounds(160, 70, 180, 19);
         tfFirmenname.setName("p0001_tfFirmenname");
         tfFirmenname.setActionListener(getStammdatenController());
         tfFirmenname.setClassName("textField");
      }
      return tfFirmenname;
   }

   public WebUITextField getTfName()
   {
      if (tfName == null)
      {
         tfName = new WebUITextField();
         tfName.setBounds(160, 45, 180, 19);
         tfName.setName("p0001_tfName");
         tfName.setActionListener(getStammdatenController());
         tfName.setClassName("textField");
      }
      return tfName;
   }

   public WebUITextField getTfKundennummer()
   {
      if (tfKundennummer == null)
      {
         tfKundennummer = new WebUITextField();
         tfKundennummer.setBounds(160, 20, 180, 19);
         tfKundennummer.setName("p0001_tfKundennummer");
         tfKundennummer.setActionListener(getStammdatenController());
         tfKundennummer.setClassName("textField");
      }
      return tfKundennummer;
   }

   private WebUILabel lbName;
   private WebUILabel lbFirmenname;
   private WebUILabel lbKundennummer;
   private WebUILabel lbAnschrift;
   private WebUILabel lbTelefon;
   private WebUILabel lbTelefax;
   private WebUILabel lbLocale;

   private WebUITextField tfEMail;
   private WebUILabel lbEMail;

   /**
    * Labels are created with the controller's locale and get the same key string as their name and
    * their text; they get no action listener because they take no input.
    */
   private WebUILabel getLbLocale()
   {
      if (lbLocale == null)
      {
         lbLocale = new WebUILabel(getStammdatenController().getLocale());
         lbLocale.setBounds(20, 255, 180, 19);
         lbLocale.setName("p0001_lbLocale");
         lbLocale.setText("p0001_lbLocale");
      }
      return lbLocale;
   }

   private WebUILabel getLbTelefax()
   {
      if (lbTelefax == null)
      {
         lbTelefax = new WebUILabel(getStammdatenController().getLocale());
         lbTelefax.setBounds(20, 205, 180, 19);
         lbTelefax.setName("p0001_lbTelefax");
         lbTelefax.setText("p0001_lbTelefax");
      }
      return lbTelefax;
   }

   private WebUILabel getLbEMail()
   {
      if (lbEMail == null)
      {
         lbEMail = new WebUILabel(getStammdatenController().getLocale());
         lbEMail.setBounds(20, 230, 180, 19);
         lbEMail.setName("p0001_lbEMail");
         lbEMail.setText("p0001_lbEMail");
      }
      return lbEMail;
   }

   private WebUILabel getLbTelefon()
   {
      if (lbTelefon == null)
      {
         lbTelefon = new WebUILabel(getStammdatenController().getLocale());
         lbTelefon.setBounds(20, 180, 180, 19);
         lbTelefon.setName("p0001_lbTelefon");
         lbTelefon.setText("p0001_lbTelefon");
      }
      return lbTelefon;
   }

   private WebUILabel getLbAnschrift()
   {
      if (lbAnschrift == null)
      {
         lbAnschrift = new WebUILabel(getStammdatenController().getLocale());
         lbAnschrift.setBounds(20, 95, 180, 19);
         lbAnschrift.setName("p0001_lbAnschrift");
         lbAnschrift.setText("p0001_lbAnschrift");
      }
      return lbAnschrift;
   }

   private WebUILabel getLbFirmenname()
   {
      if (lbFirmenname == null)
      {
         lbFirmenname = new WebUILabel(getStammdatenController().getLocale());
         lbFirmenname.setBounds(20, 70, 180, 19);
         lbFirmenname.setName("p0001_lbFirmenname");
         lbFirmenname.setText("p0001_lbFirmenname");
      }
      return lbFirmenname;
   }

   private WebUILabel getLbName()
   {
      if (lbName == null)
      {
         lbName = new WebUILabel(getStammdatenController().getLocale());
         lbName.setBounds(20, 45, 180, 19);
         lbName.setName("p0001_lbName");
         lbName.setText("p0001_lbName");
      }
      return lbName;
   }

   private WebUILabel getLbKundennummer()
   {
      if (lbKundennummer == null)
      {
         lbKundennummer = new WebUILabel(getStammdatenController().getLocale());
         lbKundennummer.setBounds(20, 20, 180, 19);
         lbKundennummer.setName("p0001_lbKundennummer");
         lbKundennummer.setText("p0001_lbKundennummer");
      }
      return lbKundennummer;
   }

   private EleroZugleistungStammdatenController getStammdatenController()
   {
      return stammdatenController;
   }

   private void setStammdatenController(EleroZugleistungStammdatenController aStammdatenController)
   {
      stammdatenController = aStammdatenController;
   }

   private WebUIKombiButton pbSpeichernBenutzer;

   /**
    * The save button registers the controller together with a command list containing only submit;
    * it is 120 by 25 and sits below the last form row at y=285.
    */
   public WebUIKombiButton getPbSpeichernBenutzer()
   {
      if (pbSpeichernBenutzer == null)
      {
         pbSpeichernBenutzer = new WebUIKombiButton(getStammdatenController().getLocale());
         pbSpeichernBenutzer.setName("pbSpeichernBenutzer");
         pbSpeichernBenutzer.setBounds(160, 285, 120, 25);
         pbSpeichernBenutzer.setClassName("usrKombiButton");
         pbSpeichernBenutzer.setTextClassName("usrKombiButtonText");
         pbSpeichernBenutzer.setText("pbSpeichernBenutzer");
         pbSpeichernBenutzer.setImage("imgQ2O/speichern.gif");
         pbSpeichernBenutzer.addActionListener(getStammdatenController(), new String[]{"submit"});
      }
      return pbSpeichernBenutzer;
   }

}

/*
 * Exposes REST endpoints that add, list, fetch, update and delete notes belonging to leads or
 * bookings. Handlers copy ids from the URL into the NoteModel where the service needs them and
 * then call the injected NotesService. Lead notes and booking notes use separate service methods
 * for adding, listing and updating, while fetching and deleting go by the note id alone. Every
 * handler logs any exception and converts it into a Failure, keeping an ERPException's code and
 * mapping anything else to ErrorCodes.UNKNOWN_ERROR.
 */
package com.travel.erp.controller;

import com.travel.erp.exception.ERPException;
import com.travel.erp.exception.ErrorCodes;
import com.travel.erp.service.NotesService;
import com.travel.erp.view.model.Failure;
import com.travel.erp.view.model.NoteModel;
import com.travel.erp.view.model.Success;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class NotesController extends BaseController{
	
	private static final Logger logger = LoggerFactory.getLogger(NotesController.class);
	
	@Autowired
	private NotesService notesService;

	@RequestMapping(path="/lead/{leadId}/note", method=RequestMethod.POST)
	@ResponseBody
	public Object addLeadNote(@RequestBody NoteModel noteModel,@PathVariable int leadId) {
		try{
			// The path lead id overrides any lead id in the body before the service stores the
			// note.
			noteModel.setErp_leadId(leadId);
			Integer noteId = notesService.addNotesToLead(noteModel);
			// Only a null id counts as failure here; unlike LeadController.addLead, a zero or
			// negative id is still returned inside the Success.
			if(null == noteId){
				throw new ERPException(ErrorCodes.UNKNOWN_ERROR, "Unknown error occurred");
			}
			return new Success(noteId, "Note added succesfully");
		} catch (ERPException e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}

	@RequestMapping(path="/booking/{bookingId}/note", method=RequestMethod.POST)
	@ResponseBody
	public Object addBookingNote(@RequestBody NoteModel noteModel,@PathVariable int bookingId) {
		try{
			// The booking id comes from the URL; the service stores the note against its lead.
			noteModel.setErp_bookingId(bookingId);
			// A null id from addNotesToBooking yields a Failure with UNKNOWN_ERROR and the text
			// "Unknown error occurred".
			Integer noteId = notesService.addNotesToBooking(noteModel);
			if(null == noteId){
				throw new ERPException(ErrorCodes.UNKNOWN_ERROR, "Unknown error occurred");
			}
			return new Success(noteId, "Note added succesfully");
		} catch (ERPException e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}

	@RequestMapping(value="/lead/{leadId}/notes", method=RequestMethod.GET)
	@ResponseBody
	public Object getNotesOfALead(@PathVariable int leadId) {
		try{
			// Whatever the service returns, including an empty collection, is sent to the client
			// without further checks.
			return notesService.getNotesOfALead(leadId);
		} catch (ERPException e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}
	
	@RequestMapping(value="/booking/{bookingId}/notes", method=RequestMethod.GET)
	@ResponseBody
	public Object getNotesOfABooking(@PathVariable int bookingId) {
		try{
			// This is the same pass-through as getNotesOfALead, keyed by the booking id from the
			// path.
			return notesService.getNotesOfABooking(bookingId);
		} catch (ERPException e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}
	
	@RequestMapping(value="/lead/{leadId}/note/{noteId}", method=RequestMethod.GET)
	@ResponseBody
	public Object getNoteInfo(@PathVariable int leadId, @PathVariable int noteId) {
		try{
			// The note is looked up by noteId and returned as the service gives it.
			return notesService.getNoteInfo(noteId);
		} catch (ERPException e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}

	@RequestMapping(value="/lead/{leadId}/note/{noteId}", method=RequestMethod.PUT)
	@ResponseBody
	public Object updateLeadNote(@PathVariable int leadId, @PathVariable int noteId,
			@RequestBody NoteModel noteModel) {
		try{
			// Both path ids are written into the model, and leadId is also passed to the service
			// as its own argument, so the lead reaches the service twice.
			noteModel.setErp_leadId(leadId);
			noteModel.setErp_noteId(noteId);
			notesService.updateNoteOfALead(leadId,noteModel);
			return new Success(noteId, "Note updated successfully");
		} catch (ERPException e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}
	
	@RequestMapping(value="/booking/{bookingId}/note/{noteId}", method=RequestMethod.PUT)
	@ResponseBody
	public Object updateBookingNote(@PathVariable int bookingId, @PathVariable int noteId,
			@RequestBody NoteModel noteModel) {
		try{
			// Only the note id is set on the model; the booking id reaches the service as the
			// separate argument.
			noteModel.setErp_noteId(noteId);
			notesService.updateNoteOfABooking(bookingId,noteModel);
			return new Success(noteId, "Note updated successfully");
		} catch (ERPException e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}

	@RequestMapping(value="/lead/{leadId}/note/{noteId}", method=RequestMethod.DELETE)
	@ResponseBody
	public Object deleteNote(@PathVariable int leadId, @PathVariable int noteId) {
		try{
			// The response echoes the path noteId once deleteNote returns without throwing; its
			// result is not read.
			notesService.deleteNote(noteId);
			return new Success(noteId, "Note deleted successfully");
		} catch (ERPException e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}
}

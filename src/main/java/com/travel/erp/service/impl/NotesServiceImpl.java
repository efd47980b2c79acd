/*
 * Attaches notes to leads and reads, updates and deletes them through NotesDao, converting between
 * NoteModel view objects and Note entities at this boundary. Calls that name a booking first load
 * it through BookingDao, take the id of the booking's lead and then follow the same path as the
 * lead calls. A booking id that finds nothing raises ERPException with COULD_NOT_FIND_BOOKING
 * instead of returning an empty result.
 */
package com.travel.erp.service.impl;

import com.travel.erp.dao.BookingDao;
import com.travel.erp.dao.NotesDao;
import com.travel.erp.exception.ERPException;
import com.travel.erp.exception.ErrorCodes;
import com.travel.erp.model.Booking;
import com.travel.erp.model.Note;
import com.travel.erp.service.NotesService;
import com.travel.erp.view.model.NoteModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("notesService")
public class NotesServiceImpl implements NotesService {

	@Autowired
	private NotesDao notesDao;

	@Autowired
	private BookingDao bookingDao;

	@Override
	public int addNotesToLead(NoteModel noteModel) {
		Note note = new Note(noteModel);
		return notesDao.addNotes(note);
	}

	@Override
	public int addNotesToBooking(NoteModel noteModel) {
		// A note is not filed under the booking's id but under its lead's id. That id is written
		// into the caller's model, changing it in place, before conversion. A note sent for
		// booking 7 whose lead is 3 is therefore stored under lead 3.
		Booking booking = bookingDao.getBooking(noteModel.getErp_bookingId());
		if (booking != null) {
			Integer leadId = booking.getLead().getId();
			noteModel.setErp_leadId(leadId);
			Note note = new Note(noteModel);
			return notesDao.addNotes(note);
		} else {
			throw new ERPException(ErrorCodes.COULD_NOT_FIND_BOOKING, "Could not find booking with Id : " + noteModel.getErp_bookingId());
		}
	}

	@Override
	public List<NoteModel> getNotesOfALead(int leadId) {
		// Starting from an empty list means a null result from the DAO gives an empty list, never
		// null.
		List<NoteModel> noteModels = new ArrayList<NoteModel>();
		List<Note> notesOfALead = notesDao.getNotesOfALead(leadId);
		if (notesOfALead != null) {
			for (Note note : notesOfALead) {
				noteModels.add(new NoteModel(note));
			}
		}
		return noteModels;
	}

	@Override
	public List<NoteModel> getNotesOfABooking(int bookingId) {
		// The notes of a booking are exactly the notes of its lead, so two bookings that share a
		// lead return the same list.
		Booking booking = bookingDao.getBooking(bookingId);
		if (booking != null) {
			return getNotesOfALead(booking.getLead().getId());
		} else {
			throw new ERPException(ErrorCodes.COULD_NOT_FIND_BOOKING, "Could not find booking with Id : " + bookingId);
		}
	}

	@Override
	public NoteModel getNoteInfo(int noteId) {
		// Returns null rather than throwing when no note has this id.
		Note noteInfo = notesDao.getNoteInfo(noteId);
		if (noteInfo != null) {
			return new NoteModel(noteInfo);
		}
		return null;
	}

	@Override
	public void updateNoteOfALead(Integer leadId, NoteModel noteModel) {
		// Overwrites any lead id already in the model, so the argument alone decides which lead
		// the updated note belongs to.
		noteModel.setErp_leadId(leadId);
		Note note = new Note(noteModel);
		notesDao.updateNote(note);
	}

	@Override
	public void updateNoteOfABooking(Integer bookingId, NoteModel noteModel) {
		Booking booking = bookingDao.getBooking(bookingId);
		if (booking != null) {
			updateNoteOfALead(booking.getLead().getId(), noteModel);
		} else {
			throw new ERPException(ErrorCodes.COULD_NOT_FIND_BOOKING, "Could not find booking with Id : " + bookingId);
		}

	}

	@Override
	public void deleteNote(int noteId) {
		notesDao.deleteNote(noteId);
	}

}

/*
 * Contract for notes that belong either to a lead or to a booking. Notes are added and listed per
 * owner, fetched and deleted by note id, and updated with the owner id passed alongside the
 * NoteModel.
 */
package com.travel.erp.service;

import com.travel.erp.view.model.NoteModel;

import java.util.List;

public interface NotesService {

	public int addNotesToLead(NoteModel noteModel);

	public int addNotesToBooking(NoteModel noteModel);

	public List<NoteModel> getNotesOfALead(int leadId);

	public List<NoteModel> getNotesOfABooking(int bookingId);

	public NoteModel getNoteInfo(int notesId);

	public void updateNoteOfALead(Integer leadId, NoteModel notesModel);

	public void updateNoteOfABooking(Integer bookingId, NoteModel notesModel);

	public void deleteNote(int notesId);

}

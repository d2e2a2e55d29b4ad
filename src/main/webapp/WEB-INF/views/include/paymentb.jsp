<%-- helpers of the payment (part B) pages; included after head.jsp --%>
<script>
// fills a select with [{id, text}]; blank = label of an empty first option
function options(sel, list, blank) {
	$(sel).empty();
	if (blank) $(sel).append($('<option value="">').text(blank));
	$.each(list || [], function (i, o) { $(sel).append($('<option>').val(o.id).text(o.text)); });
}
// a server-side grid like grid(), which also hands each reply to onJson (footer, totals)
function gridf(sel, url, cols, params, onJson) {
	return $(sel).dataTable({bServerSide: true, bProcessing: true, bFilter: false, bSort: false,
		sAjaxSource: ctx + '/' + url,
		aoColumns: $.map(cols, function (c) { return typeof c === 'string' ? {mData: c, sDefaultContent: ''} : c; }),
		fnServerData: function (src, aoData, done) {
			if (params) { $.each(params(), function (k, v) { aoData.push({name: k, value: v}); }); }
			$.ajax({url: src, type: 'POST', data: aoData, dataType: 'json', success: function (j) { if (onJson) onJson(j); done(j); }});
		}});
}
// a plain table from a list of objects: cols = [[title, key or function(row)], ...]
function table(sel, rows, cols) {
	var h = '<table class="display" border="1"><thead><tr>';
	$.each(cols, function (i, c) { h += '<th>' + c[0] + '</th>'; });
	h += '</tr></thead><tbody>';
	$.each(rows || [], function (i, r) {
		h += '<tr>';
		$.each(cols, function (j, c) { var v = typeof c[1] === 'function' ? c[1](r) : r[c[1]]; h += '<td>' + (v == null ? '' : v) + '</td>'; });
		h += '</tr>';
	});
	$(sel).html(h + '</tbody></table>');
}
function today(offset) {
	var d = new Date(); d.setDate(d.getDate() + (offset || 0));
	return d.getFullYear() + '-' + ('0' + (d.getMonth() + 1)).slice(-2) + '-' + ('0' + d.getDate()).slice(-2);
}
</script>

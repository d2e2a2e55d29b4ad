<%-- helpers of the SEO statistic pages, included after include/head.jsp --%>
<style>tfoot td{font-weight:bold} .filters input{width:140px}</style>
<script>
// yyyy-MM-dd of today plus n days
function day(n) {
	var d = new Date(); d.setDate(d.getDate() + n);
	return d.getFullYear() + '-' + ('0' + (d.getMonth() + 1)).slice(-2) + '-' + ('0' + d.getDate()).slice(-2);
}
// One <tr>; a column is a property name or a function(row) giving the cell content.
function row(r, cols) {
	var tr = $('<tr>');
	$.each(cols, function (i, c) {
		tr.append(typeof c === 'function' ? $('<td>').append(c(r)) : $('<td>').text(r[c] == null ? '' : r[c]));
	});
	return tr;
}
// Fills tbody with the rows of a reply (aaData or rows) and tfoot with its footer.
function fill(sel, ret, cols) {
	var body = $(sel + ' tbody').empty(), foot = $(sel + ' tfoot').empty();
	$.each(ret.aaData || ret.rows || [], function (i, r) { body.append(row(r, cols)); });
	$.each(ret.footer ? [].concat(ret.footer) : [], function (i, r) { foot.append(row(r, $.map(cols, function (c) {
		return typeof c === 'function' ? '-' : c; }))); });
}
// Loads [{id, text}] into a select.
function options(sel, url, value) {
	$.getJSON(ctx + '/' + url, function (list) {
		$.each(list, function (i, o) { $(sel).append($('<option>').val(o.id).text(o.id + ' ' + o.text)); });
		if (value) { $(sel).val(value); }
	});
}
// Opens a download.
function download(url, params) {
	location.href = ctx + '/' + url + '?' + $.param(params);
}
</script>
